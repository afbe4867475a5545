/*
 * Copies a session's user name and its credential's login type when from is called, so later
 * changes to the session are not seen.
 */
package com.baidu.bdgame.sdk.obf;

public class UserInfo {
    private String userName;
    private int loginType;

    public static UserInfo from(Session session) {
        UserInfo ret = new UserInfo();
        ret.userName = session.getUserName();
        ret.loginType = session.getCredential().getLoginType();
        return ret;
    }

    public String getUserName() {
        return userName;
    }

    public int getLoginType() {
        return loginType;
    }
}
