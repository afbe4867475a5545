/*
 * A process-wide single worker thread runs requests in submission order, so a slow call delays
 * every later one.
 */
package com.baidu.bdgame.sdk.obf;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the queued requests one after another off the main thread.
 */
public class RequestQueue {
    private static final RequestQueue instance = new RequestQueue();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static RequestQueue getInstance() {
        return instance;
    }

    public <T> void enqueue(final BaseRequest request, final ResultListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is called on the worker thread; wrap it with ListenerWrapper when
                // it must run on the main thread.
                request.execute(listener);
            }
        });
    }
}
