/*
 * Account update under command 78 that sends a captcha and the LinkedTo value along with the
 * token; no data reaches the listener.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class LinkAccountRequest extends AccountUpdateRequest {

    private LinkAccountRequest(Context context, String token, RequestParams params) {
        super(context, (short) 78, token, params);
    }

    public static LinkAccountRequest create(Context context, String token, String captcha,
                                            String linkedTo) {
        return new LinkAccountRequest(context, token, RequestParams.create()
                .put("Captcha", captcha).put("LinkedTo", linkedTo));
    }
}
