/*
 * Event kinds passed with view updates; back-to-last-view is the only one.
 */
package com.bridetra.platform.event;

public enum ViewEvent {
	ET_BackToLastView
}
