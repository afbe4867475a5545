package com.baidu.bdgame.sdk.obf;

import org.json.JSONObject;

/**
 * What the server keeps of an account: the phone, email and real name bound to it.
 */
public class AccountStatus {
    private String phoneNumber;
    private String email;
    private String realName;

    /**
     * A field missing from the JSON becomes an empty string, not null, because JsonUtils.getString
     * supplies the default. The object is never null.
     */
    public static AccountStatus from(JSONObject json) {
        AccountStatus ret = new AccountStatus();
        ret.phoneNumber = JsonUtils.getString(json, "PhoneNumber");
        ret.email = JsonUtils.getString(json, "Email");
        ret.realName = JsonUtils.getString(json, "RealName");
        return ret;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getRealName() {
        return realName;
    }
}
