package com.baidu.bdgame.sdk.obf;

import java.util.HashMap;
import java.util.Map;

/**
 * The body fields of a request; BaseRequest.buildParams sends them as JSON.
 */
public class RequestParams {
    private final Map<String, Object> fields = new HashMap<String, Object>();

    public static RequestParams create() {
        return new RequestParams();
    }

    /**
     * A repeated key replaces the earlier value. This returns the same object, so chained calls
     * and later puts all change one map.
     */
    public RequestParams put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /**
     * The live map itself, not a copy.
     */
    public Map<String, Object> getFields() {
        return fields;
    }
}
