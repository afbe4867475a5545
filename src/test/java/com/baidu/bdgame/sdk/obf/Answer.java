package com.baidu.bdgame.sdk.obf;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

/**
 * A listener that a test waits on, running the main looper meanwhile.
 */
public class Answer<T> implements ResultListener<T> {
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
        ShadowLooper.idleMainLooper();
        assertTrue("no answer", done);
        return this;
    }
}
