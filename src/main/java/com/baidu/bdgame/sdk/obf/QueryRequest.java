/*
 * Pay-path command 63 that looks up a serial on a channel and gives the listener a QueryResult
 * built from the answer body.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import org.json.JSONObject;

public class QueryRequest extends BaseRequest {

    private QueryRequest(Context context, RequestParams params) {
        super(context, ApiUrls.PAY, params);
        setCommand((short) 63);
    }

    public static QueryRequest create(Context context, String serial, String channel) {
        return new QueryRequest(context, RequestParams.create().put("Serial", serial)
                .put("Channel", channel));
    }

    /**
     * Runs whatever the status, so an answer body without these fields yields a QueryResult with
     * an empty serial and paid false.
     */
    @Override
    protected boolean onResponse(RequestParams params, int status,
                                 ResultPair<String, Object> result, JSONObject json) {
        result.second = QueryResult.from(json);
        return true;
    }
}
