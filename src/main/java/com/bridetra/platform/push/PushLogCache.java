/*
 * One process-wide string, empty at start, that any code can read or replace.
 */
package com.bridetra.platform.push;

public class PushLogCache {
	public static String logText = "";
}
