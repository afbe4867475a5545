/*
 * Account update under command 76 that sends a phone number with the token; status and message are
 * all the listener gets.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class SmsCodeRequest extends AccountUpdateRequest {

    private SmsCodeRequest(Context context, String token, RequestParams params) {
        super(context, (short) 76, token, params);
    }

    public static SmsCodeRequest create(Context context, String token, String phoneNumber) {
        return new SmsCodeRequest(context, token, RequestParams.create().put("PhoneNumber", phoneNumber));
    }
}
