package com.baidu.bdgame.sdk.obf;

import android.content.Context;

/**
 * A unit of work that a TaskRunner runs off the main thread.
 */
public interface SdkTask<T> {
    /**
     * The runner passes a context in. RequestTask ignores it.
     */
    void run(Context context);
}
