/*
 * Pay-path command 64 that sends serial, channel and extra info; with no onResponse override, the
 * listener gets the raw answer body.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class OrderRequest extends BaseRequest {

    private OrderRequest(Context context, RequestParams params) {
        super(context, ApiUrls.PAY, params);
        setCommand((short) 64);
    }

    public static OrderRequest create(Context context, String serial, String channel,
                                      String extraInfo) {
        return new OrderRequest(context, RequestParams.create().put("Serial", serial)
                .put("Channel", channel).put("ExtraInfo", extraInfo));
    }
}
