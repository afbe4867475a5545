/*
 * Sends info and error lines to android Log with the given name as tag; getLogger makes a new
 * instance on each call.
 */
package com.bridetra.platform.util;

import android.util.Log;

public class DkLogger {

	private String name;

	private DkLogger(String name) {
		this.name = name;
	}

	public static DkLogger getLogger(String name) {
		return new DkLogger(name);
	}

	public void info(String msg) {
		Log.i(name, msg);
	}

	public void error(String msg) {
		Log.e(name, msg);
	}
}
