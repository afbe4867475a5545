/*
 * Parses the order query answer; a missing Serial becomes an empty string and a missing Paid reads
 * as false.
 */
package com.baidu.bdgame.sdk.obf;

import org.json.JSONObject;

public class QueryResult {
    private String serial;
    private boolean paid;

    public static QueryResult from(JSONObject json) {
        QueryResult ret = new QueryResult();
        ret.serial = JsonUtils.getString(json, "Serial");
        ret.paid = json.optBoolean("Paid");
        return ret;
    }

    public String getSerial() {
        return serial;
    }

    public boolean isPaid() {
        return paid;
    }
}
