/*
 * A status request that uses command 82 instead of 81, so its answer is also parsed into an
 * AccountStatus.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class AccountQueryRequest extends StatusRequest {

    private AccountQueryRequest(Context context, String token) {
        super(context, (short) 82, token);
    }

    public static AccountQueryRequest create(Context context, String token) {
        return new AccountQueryRequest(context, token);
    }
}
