/*
 * Account updates that each send a different profile form under the token. An email with password
 * goes under 73, a real name with ID number and address under 74, and payment details under 75.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class ProfileRequest extends AccountUpdateRequest {

    private ProfileRequest(Context context, short command, String token, RequestParams params) {
        super(context, command, token, params);
    }

    /**
     * As with every account update, the listener gets status and message only; the JSON body is
     * dropped.
     */
    public static ProfileRequest createEmailBind(Context context, String token, String email,
                                                 String password) {
        return new ProfileRequest(context, (short) 73, token, RequestParams.create()
                .put("Email", email).put("Password", password));
    }

    public static ProfileRequest createRealNameVerify(Context context, String token,
                                                      String realName, String idNumber,
                                                      String address) {
        return new ProfileRequest(context, (short) 74, token, RequestParams.create()
                .put("RealName", realName).put("IdNumber", idNumber).put("Address", address));
    }

    /**
     * userName goes out as PayUserName, not UserName; the other three fields keep their names.
     */
    public static ProfileRequest createPayInfo(Context context, String token, String address,
                                               String userName, String mobile, String bankCard) {
        return new ProfileRequest(context, (short) 75, token, RequestParams.create()
                .put("Address", address).put("PayUserName", userName).put("Mobile", mobile)
                .put("BankCard", bankCard));
    }
}
