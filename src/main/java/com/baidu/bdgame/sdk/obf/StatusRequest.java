/*
 * Account-path call that sends only the token and turns the answer body into an AccountStatus for
 * the listener.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks what the server keeps of the token's account.
 */
public class StatusRequest extends BaseRequest {

    /**
     * Protected so AccountQueryRequest can reuse the same body and parsing under command 82, while
     * create uses 81.
     */
    protected StatusRequest(Context context, short command, String token) {
        super(context, ApiUrls.ACCOUNT, RequestParams.create().put("AccessToken", token));
        setCommand(command);
    }

    public static StatusRequest create(Context context, String token) {
        return new StatusRequest(context, (short) 81, token);
    }

    @Override
    protected boolean onResponse(RequestParams params, int status,
                                 ResultPair<String, Object> result, JSONObject json) {
        result.second = AccountStatus.from(json);
        return true;
    }
}
