package com.bridetra.platform.util;

/**
 * Mutable statics, read at each use, so a change applies to later reads.
 */
public class Constants {
	// 1: a landscape SDK shows its views in landscape.
	public static int screen_landscape_flag = 1;
	// Where StatisticsReporter posts its events.
	public static String statistics_url = "http://127.0.0.1:18080/stats";
}
