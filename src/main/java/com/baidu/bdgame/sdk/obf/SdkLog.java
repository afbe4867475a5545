/*
 * Writes warnings to the Android log under the given tag.
 */
package com.baidu.bdgame.sdk.obf;

import android.util.Log;

public class SdkLog {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
