/*
 * An account update with command 77 whose only parameter is the phone number; the token goes to
 * AccountUpdateRequest apart from the parameters.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class UnbindRequest extends AccountUpdateRequest {

    private UnbindRequest(Context context, String token, RequestParams params) {
        super(context, (short) 77, token, params);
    }

    public static UnbindRequest create(Context context, String token, String phoneNumber) {
        return new UnbindRequest(context, token, RequestParams.create().put("PhoneNumber", phoneNumber));
    }
}
