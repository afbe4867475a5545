/*
 * Mutable holder for the login type, account ID and auto-login sign that CredentialRequest replays
 * and SessionManager persists.
 */
package com.baidu.bdgame.sdk.obf;

public class LoginCredential {
    /**
     * SessionManager reads this back as zero when no type is stored; Session compares it with the
     * guest type.
     */
    private int loginType;
    private String accountId;
    private String autoLoginSign;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAutoLoginSign() {
        return autoLoginSign;
    }

    public void setAutoLoginSign(String autoLoginSign) {
        this.autoLoginSign = autoLoginSign;
    }
}
