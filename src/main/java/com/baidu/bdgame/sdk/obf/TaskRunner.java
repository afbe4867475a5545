/*
 * A Thread that, once started, runs the SdkTask with the stored context on itself; it is also a
 * TaskHandle.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class TaskRunner<T> extends Thread implements TaskHandle {
    private final Context context;
    private final SdkTask<T> task;

    public TaskRunner(Context context, SdkTask<T> task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        task.run(context);
    }
}
