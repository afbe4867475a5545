package com.baidu.bdgame.sdk.obf;

/**
 * Paths under the manifest's BDApiServer address.
 */
public class ApiUrls {
    /**
     * Each path is appended to the BDApiServer value as it stands; no slash is added between the
     * two.
     */
    public static final String LOGIN = "/login";
    public static final String ACCOUNT = "/account";
    public static final String PAY = "/pay";
}
