/*
 * Reads a string field, giving an empty string when the key is absent.
 */
package com.baidu.bdgame.sdk.obf;

import org.json.JSONObject;

public class JsonUtils {

    public static String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }
}
