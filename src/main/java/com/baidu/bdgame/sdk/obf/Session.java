/*
 * Holds one login's user name, access token and credential; SessionManager keeps the current one
 * and persists it.
 */
package com.baidu.bdgame.sdk.obf;

import android.text.TextUtils;

public class Session {
    private String userName;
    private String accessToken;
    private LoginCredential credential;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public LoginCredential getCredential() {
        return credential;
    }

    public void setCredential(LoginCredential credential) {
        this.credential = credential;
    }

    /**
     * Returns false when no credential is set, whatever the token.
     */
    public boolean isGuest() {
        return credential != null && credential.getLoginType() == GameSdkFacade.LOGIN_TYPE_GUEST;
    }

    /**
     * Active means a nonempty token; null and empty strings both count as inactive.
     */
    public boolean isActive() {
        return !TextUtils.isEmpty(accessToken);
    }
}
