/*
 * Both getters look up the application's meta-data bundle through the package manager and fall
 * back when it cannot be read.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestReader {

    /**
     * defaultValue covers a missing bundle as well as a missing key.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? defaultValue : metaData.getInt(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.getString(key);
    }

    /**
     * Returns null when the package lookup fails or the application declares no meta-data.
     */
    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
