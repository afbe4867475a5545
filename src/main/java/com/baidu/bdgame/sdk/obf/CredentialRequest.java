/*
 * Replays a saved credential as a login: the body sends the serial, account ID and auto-login sign
 * under command 46.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import org.json.JSONObject;

/**
 * Logs in with a stored credential; the new session keeps that credential.
 */
public class CredentialRequest extends BaseRequest {
    private final LoginCredential credential;

    private CredentialRequest(Context context, RequestParams params, LoginCredential credential) {
        super(context, ApiUrls.LOGIN, params);
        this.credential = credential;
        setCommand((short) 46);
        // The credential's login type turns on session saving in execute; a type of zero would
        // skip it.
        setLoginType(credential.getLoginType());
    }

    public static CredentialRequest create(Context context, String serial, LoginCredential credential) {
        return new CredentialRequest(context, RequestParams.create().put("Serial", serial)
                .put("AccountID", credential.getAccountId())
                .put("AutoLoginSign", credential.getAutoLoginSign()), credential);
    }

    /**
     * Attaches the credential before the base handler sets the token, so the saved session carries
     * both.
     */
    @Override
    protected ResultPair<Boolean, String> onLoginResult(Session session, JSONObject json) {
        session.setCredential(credential);
        return super.onLoginResult(session, json);
    }
}
