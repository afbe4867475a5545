/*
 * Looks up three strings, each inside a Callable handed with the caller's listener to a
 * BackgroundTask that is executed at once: the first record SessionManager lists for a mode, a
 * device id kept in SessionManager's preferences, and the current session token.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Each fetch answers its listener off the main thread.
 */
public class StringValueFetcher {
    private static final String KEY_DEVICE_ID = "DeviceID";

    /**
     * The newest value recorded for that mode, null when there is none.
     */
    public void fetchWithType(final Context context, final int type, ResultListener<String> listener) {
        new BackgroundTask<String>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                List<UserRecord> records = SessionManager.getInstance().queryList(context, type);
                // Index 0 is the newest only by queryList's order; an empty list gives null rather
                // than failing in get(0).
                return records.isEmpty() ? null : records.get(0).getValue();
            }
        }, listener).execute();
    }

    /**
     * An id made on the first call and kept.
     */
    public void fetchDeviceId(final Context context, ResultListener<String> listener) {
        new BackgroundTask<String>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Locking the class keeps two overlapping fetches from both reading null and
                // storing different ids; the commit also finishes inside the lock.
                synchronized (StringValueFetcher.class) {
                    SharedPreferences prefs = SessionManager.getPrefs(context);
                    String id = prefs.getString(KEY_DEVICE_ID, null);
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        prefs.edit().putString(KEY_DEVICE_ID, id).commit();
                    }
                    return id;
                }
            }
        }, listener).execute();
    }

    public void fetchToken(Context context, ResultListener<String> listener) {
        new BackgroundTask<String>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The token is read when the task runs, not when fetchToken is called; context
                // goes unused.
                return SessionManager.getInstance().getToken();
            }
        }, listener).execute();
    }
}
