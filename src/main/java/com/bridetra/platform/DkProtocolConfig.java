/*
 * Defines integer function codes grouped into ten feature blocks, each block marked by a begin
 * value at a multiple of 1000 and an end value 100 above it. Every FUNCTION_ constant is derived
 * from its block's begin value, so moving a block's begin also moves its function code.
 */
package com.bridetra.platform;

import com.bridetra.platform.util.DkNoProguard;

public class DkProtocolConfig implements DkNoProguard{
    /**
     * Each pair of constants bounds one block: the begin is a multiple of 1000 and the end is
     * begin + 100, so blocks never overlap.
     */
    public static final int USER_FUNCTION_Begin = 1000;
    public static final int USER_FUNCTION_End = 1100;
    public static final int Pay_FUNCTION_Begin = 2000;
    public static final int Pay_FUNCTION_End = 2100;
    public static final int PREFECTURE_FUNCTION_BEGIN = 3000;
    public static final int PREFECTURE_FUNCTION_END = 3100;
    public static final int CUSTOMER_FUNCTION_BEGIN = 4000;
    public static final int CUSTOMER_FUNCTION_END = 4100;
    public static final int ACCOUNT_FUNCTION_BEGIN = 5000;
    public static final int ACCOUNT_FUNCTION_END = 5100;
    public static final int GIFTS_FUNCTION_BEGIN = 6000;
    public static final int GIFTS_FUNCTION_END = 6100;
    public static final int MESSAGES_FUNCTION_BEGIN = 7000;
    public static final int MESSAGES_FUNCTION_END = 7100;
    public static final int SECURITYUP_FUNCTION_BEGIN = 8000;
    public static final int SECURITYUP_FUNCTION_END = 8100;
    public static final int ACTS_FUNCTION_BEGIN = 9000;
    public static final int ACTS_FUNCTION_END = 9100;
    public static final int FLOATVIEW_FUNCTION_BEGIN = 10000;
    public static final int FLOATVIEW_FUNCTION_END = 10100;

    /**
     * Each code is its block's begin plus one; for example, FUNCTION_LOGIN = 1000 + 1 = 1001 and
     * FUNCTION_FLOATVIEW = 10000 + 1 = 10001, which keeps every code inside its block's range.
     */
    public static final int FUNCTION_LOGIN = USER_FUNCTION_Begin + 1;
    public static final int FUNCTION_Pay = Pay_FUNCTION_Begin + 1;
    public static final int FUNCTION_PREFECTURE = PREFECTURE_FUNCTION_BEGIN + 1;
    public static final int FUNCTION_CUSTOMER = CUSTOMER_FUNCTION_BEGIN + 1;
    public static final int FUNCTION_ACCOUNT = ACCOUNT_FUNCTION_BEGIN + 1;
    public static final int FUNCTION_GIFTS = GIFTS_FUNCTION_BEGIN + 1;
    public static final int FUNCTION_MESSAGES = MESSAGES_FUNCTION_BEGIN + 1;
    public static final int FUNCTION_SECURITYUP = SECURITYUP_FUNCTION_BEGIN + 1;
    public static final int FUNCTION_ACTS = ACTS_FUNCTION_BEGIN + 1;
    public static final int FUNCTION_FLOATVIEW = FLOATVIEW_FUNCTION_BEGIN + 1;
}
