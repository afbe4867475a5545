package com.baidu.bdgame.sdk.obf;

import java.util.concurrent.Callable;

/**
 * Runs the callable off the main thread and hands its value, or its failure, to the listener
 * when there is one.
 */
public class BackgroundTask<T> {
    private final Callable<T> callable;
    private final ResultListener<T> listener;

    public BackgroundTask(Callable<T> callable, ResultListener<T> listener) {
        this.callable = callable;
        this.listener = listener;
    }

    /**
     * Each call starts a new thread, and the listener is called on that thread, not on the main
     * one.
     */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = ResultListener.CODE_OK;
                String message = null;
                T value = null;
                try {
                    value = callable.call();
                } catch (Exception e) {
                    code = ResultListener.CODE_FAILED;
                    message = e.toString();
                }
                if (listener != null) {
                    listener.onResult(code, message, value);
                }
            }
        }).start();
    }
}
