package com.baidu.bdgame.sdk.obf;

/**
 * A value recorded with GameSdkFacade.recordValue, and its mode.
 */
public class UserRecord {
    /**
     * Both fields are final and set only in the constructor.
     */
    private final int mode;
    private final String value;

    public UserRecord(int mode, String value) {
        this.mode = mode;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public String getValue() {
        return value;
    }
}
