/*
 * Snapshots the account ID and auto-login sign from a session's credential into a read-only
 * holder.
 */
package com.baidu.bdgame.sdk.obf;

public class AccountInfo {
    private String accountId;
    private String autoLoginSign;

    /**
     * The session must already carry a credential, because getCredential is dereferenced without a
     * check.
     */
    public static AccountInfo from(Session session) {
        AccountInfo ret = new AccountInfo();
        ret.accountId = session.getCredential().getAccountId();
        ret.autoLoginSign = session.getCredential().getAutoLoginSign();
        return ret;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAutoLoginSign() {
        return autoLoginSign;
    }
}
