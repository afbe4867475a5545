/*
 * Adapts a request and listener to SdkTask; run executes the request synchronously on whatever
 * thread calls it.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

/**
 * Runs one request and answers its listener.
 */
public class RequestTask<T> implements SdkTask<T> {
    private final BaseRequest request;
    private final ResultListener<T> listener;

    public RequestTask(Context context, BaseRequest request, ResultListener<T> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run(Context context) {
        request.execute(listener);
    }
}
