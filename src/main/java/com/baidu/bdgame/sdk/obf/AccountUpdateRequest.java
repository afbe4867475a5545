/*
 * Builds account-changing calls to the account path. Each factory fills its own body fields, and
 * the constructor adds the token under AccessToken and sets the command. onResponse leaves the
 * listener's data null, so only status and message come back.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import org.json.JSONObject;

/**
 * An account operation under the session's token; its answer carries no data.
 */
public class AccountUpdateRequest extends BaseRequest {

    /**
     * Adds AccessToken to the caller's params object itself, so a key of that name already in
     * params is replaced by the token.
     */
    protected AccountUpdateRequest(Context context, short command, String token,
                                   RequestParams params) {
        super(context, ApiUrls.ACCOUNT, params.put("AccessToken", token));
        setCommand(command);
    }

    public static AccountUpdateRequest createPhoneBind(Context context, String token,
                                                       String phoneNumber) {
        return new AccountUpdateRequest(context, (short) 70, token,
                RequestParams.create().put("PhoneNumber", phoneNumber));
    }

    public static AccountUpdateRequest createPasswordChange(Context context, String token,
                                                            String oldPassword, String newPassword) {
        return new AccountUpdateRequest(context, (short) 71, token, RequestParams.create()
                .put("OldPassword", oldPassword).put("NewPassword", newPassword));
    }

    /**
     * Reset names the account by AccountID as well as sending the token, and both go out in the
     * body.
     */
    public static AccountUpdateRequest createPasswordReset(Context context, String token,
                                                           String accountId, String newPassword) {
        return new AccountUpdateRequest(context, (short) 72, token, RequestParams.create()
                .put("AccountID", accountId).put("NewPassword", newPassword));
    }

    /**
     * Overrides the base handler so the JSON body is never handed to the listener as data.
     */
    @Override
    protected boolean onResponse(RequestParams params, int status,
                                 ResultPair<String, Object> result, JSONObject json) {
        return true;
    }
}
