/*
 * Callback for every request; code is CODE_OK, CODE_FAILED, or a server status passed through.
 */
package com.baidu.bdgame.sdk.obf;

public interface ResultListener<T> {
    int CODE_OK = 0;
    int CODE_FAILED = -1;

    void onResult(int code, String message, T data);
}
