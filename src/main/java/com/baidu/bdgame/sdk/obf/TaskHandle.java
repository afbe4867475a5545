package com.baidu.bdgame.sdk.obf;

/**
 * What the start methods return for a task that has been started.
 */
public interface TaskHandle {
}
