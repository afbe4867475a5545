/*
 * Wraps the private dk_sdk preferences file; getInstance builds a new wrapper on each call,
 * getString answers the empty string for a missing key, and putString commits before returning.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one preferences file.
 */
public class SharedPrefs {

	private SharedPreferences prefs;

	private SharedPrefs(Context context) {
		prefs = context.getSharedPreferences("dk_sdk", Context.MODE_PRIVATE);
	}

	public static SharedPrefs getInstance(Context context) {
		return new SharedPrefs(context);
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
