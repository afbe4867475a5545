/*
 * report only queues a task on a single-thread executor, so the caller does not wait and events
 * are sent in call order. Each task builds a JSON object of the code and two values, writes it as
 * UTF-8 to the statistics URL (setDoOutput makes the connection a POST), and logs the response
 * code.
 */
package com.bridetra.platform.stats;

import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.DkLogger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Posts each event as JSON to Constants.statistics_url, one after another off the main thread.
 */
public class StatisticsReporter {

	private static StatisticsReporter instance = new StatisticsReporter();
	private static DkLogger logger = DkLogger.getLogger(StatisticsReporter.class.getName());
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	public static StatisticsReporter getInstance() {
		return instance;
	}

	public void report(final String code, final String value1, final String value2) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject event = new JSONObject();
					event.put("code", code);
					event.put("value1", value1);
					event.put("value2", value2);
					HttpURLConnection conn = (HttpURLConnection) new URL(Constants.statistics_url).openConnection();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json");
					OutputStream out = conn.getOutputStream();
					out.write(event.toString().getBytes("UTF-8"));
					out.close();
					// getResponseCode is where the call waits for the server's reply.
					logger.info("report " + code + ": " + conn.getResponseCode());
					conn.disconnect();
				} catch (Exception e) {
					// Failures are only logged: the event is dropped and not retried.
					logger.error("report " + code + " failed: " + e);
				}
			}
		});
	}
}
