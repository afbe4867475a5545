package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class PlatformTypeStore {
    public static final String KEY_PLATFORM_TYPE = "BDPlatformType";

    /**
     * -1 when no type is stored, so that the manifest decides.
     */
    public static int readPlatformType(Context context) {
        // Reads the same preferences file as SessionManager, under its own key.
        return SessionManager.getPrefs(context).getInt(KEY_PLATFORM_TYPE, -1);
    }
}
