/*
 * Game-facing calls: init stores the app id and key in the SDK preferences file and the landscape
 * flag on SdkCore, and onResume and onPause report EVENT_RESUME and EVENT_PAUSE with the app key
 * and the context's class name.
 */
package com.bridetra.game;

import android.content.Context;

import com.bridetra.platform.SdkCore;
import com.bridetra.platform.stats.StatisticsReporter;
import com.bridetra.platform.util.SharedPrefs;

public class DKGameSDK {

	public static final String EVENT_RESUME = "30";
	public static final String EVENT_PAUSE = "31";

	public static void init(Context context, String appId, String appKey, boolean landscape) {
		SharedPrefs.getInstance(context).putString("mAppid", appId);
		SharedPrefs.getInstance(context).putString("mAppkey", appKey);
		SdkCore.getInstance().setLandscape(landscape);
	}

	public static void onResume(Context context, String appKey) {
		// Returns at once; the reporter sends the event on its own thread.
		StatisticsReporter.getInstance().report(EVENT_RESUME, appKey, context.getClass().getName());
	}

	public static void onPause(Context context, String appKey) {
		StatisticsReporter.getInstance().report(EVENT_PAUSE, appKey, context.getClass().getName());
	}
}
