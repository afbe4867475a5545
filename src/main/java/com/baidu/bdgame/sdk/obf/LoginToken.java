/*
 * Mutable login result bundling an access token, user name, login type and optional alert message;
 * BindRequest reads only its access token.
 */
package com.baidu.bdgame.sdk.obf;

public class LoginToken {
    private String accessToken;
    private String userName;
    private int loginType;
    /**
     * Stays null until setAlertMessage is called, so readers must allow for no message.
     */
    private AlertMessage alertMessage;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }
}
