/*
 * Mutable pair; BaseRequest uses first for the message and second for the data.
 */
package com.baidu.bdgame.sdk.obf;

public class ResultPair<F, S> {
    public F first;
    public S second;

    public ResultPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
