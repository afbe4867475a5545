/*
 * Builds command 50 to the account path, sending the login token's access token with a
 * caller-supplied sign; the listener gets the raw answer body.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class BindRequest extends BaseRequest {

    private BindRequest(Context context, RequestParams params) {
        super(context, ApiUrls.ACCOUNT, params);
        setCommand((short) 50);
    }

    public static BindRequest create(Context context, LoginToken token, String sign) {
        return new BindRequest(context, RequestParams.create()
                .put("AccessToken", token.getAccessToken()).put("Sign", sign));
    }
}
