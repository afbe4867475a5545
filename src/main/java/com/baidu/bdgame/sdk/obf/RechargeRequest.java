/*
 * Pay-path calls sharing one constructor. create sends an account and channel under command 60,
 * and createQuery an order ID and channel under 61; the listener gets the raw answer body.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class RechargeRequest extends BaseRequest {

    private RechargeRequest(Context context, short command, RequestParams params) {
        super(context, ApiUrls.PAY, params);
        setCommand(command);
    }

    public static RechargeRequest create(Context context, String account, String channel) {
        return new RechargeRequest(context, (short) 60, RequestParams.create()
                .put("Account", account).put("Channel", channel));
    }

    public static RechargeRequest createQuery(Context context, String orderId, String channel) {
        return new RechargeRequest(context, (short) 61, RequestParams.create()
                .put("OrderID", orderId).put("Channel", channel));
    }
}
