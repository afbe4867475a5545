/*
 * Account-path command 40 whose params map stays empty, because buildParams returns the stored
 * object in its place.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import org.json.JSONObject;

/**
 * Sends the caller's JSON as the body.
 */
public class JsonRequest extends BaseRequest {
    private final JSONObject body;

    private JsonRequest(Context context, JSONObject body) {
        super(context, ApiUrls.ACCOUNT, RequestParams.create());
        this.body = body;
        setCommand((short) 40);
    }

    public static JsonRequest create(Context context, JSONObject body) {
        return new JsonRequest(context, body);
    }

    /**
     * The object is used as given, with no copy, at the moment execute builds the request.
     */
    @Override
    protected JSONObject buildParams(RequestParams params) {
        return body;
    }
}
