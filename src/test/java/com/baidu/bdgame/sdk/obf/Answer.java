/*
 * Stores the last result it is given and raises done; await polls done for up to 10 seconds while
 * idling Robolectric's main looper, so callbacks posted there get to run. awaitStatistic instead
 * polls StandInServer.statistics for a matching event.
 */
package com.baidu.bdgame.sdk.obf;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bridetra.stub.StandInServer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/**
 * A listener that a test waits on, running the main looper meanwhile.
 */
public class Answer<T> implements ResultListener<T> {
    /**
     * Volatile so the waiting thread sees done, and with it the fields written before it, when
     * onResult runs on another thread.
     */
    public volatile boolean done;
    public int code;
    public String message;
    public T data;
    public boolean onMainThread;

    @Override
    public void onResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        done = true;
    }

    public Answer<T> await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Idles once more so main-thread work queued by the time done was set also runs before the
        // test goes on.
        ShadowLooper.idleMainLooper();
        assertTrue("no answer", done);
        return this;
    }

    /**
     * Waits for the stand-in server to take a statistics event with that code and first value.
     */
    public static JSONObject awaitStatistic(String code, String value1) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Holds the list's lock for one scan only, then sleeps outside it.
            synchronized (StandInServer.statistics) {
                for (JSONObject event : StandInServer.statistics) {
                    if (code.equals(event.optString("code")) && value1.equals(event.optString("value1"))) {
                        return event;
                    }
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no statistic " + code + " " + value1);
    }
}
