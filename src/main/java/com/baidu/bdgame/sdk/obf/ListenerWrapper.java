package com.baidu.bdgame.sdk.obf;

import android.os.Handler;
import android.os.Looper;

public class ListenerWrapper {

    /**
     * The returned listener hands each result on to the given one on the main thread.
     */
    public static <T> ResultListener<T> wrap(final ResultListener<T> listener) {
        // Bound to the main looper when wrap runs, so wrap may be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new ResultListener<T>() {
            @Override
            public void onResult(final int code, final String message, final T data) {
                // Returns at once. Results reach the given listener later, in the order they were
                // posted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(code, message, data);
                    }
                });
            }
        };
    }
}
