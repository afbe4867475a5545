/*
 * Builds a request to ApiUrls.PAY with command 62 whose parameters are the token's access token
 * and an order id; only create can construct it.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class TokenActionRequest extends BaseRequest {

    private TokenActionRequest(Context context, RequestParams params) {
        super(context, ApiUrls.PAY, params);
        setCommand((short) 62);
    }

    public static TokenActionRequest create(Context context, LoginToken token, String orderId) {
        return new TokenActionRequest(context, RequestParams.create()
                .put("AccessToken", token.getAccessToken()).put("OrderID", orderId));
    }
}
