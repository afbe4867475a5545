/*
 * Both lookups go through Resources.getIdentifier with the context's package name, and both return
 * 0 when no resource of that name and type exists.
 */
package com.bridetra.platform.util;

import android.content.Context;

/**
 * Finds resources by name in the context's package.
 */
public class ResourceUtil {

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
