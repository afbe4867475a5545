/*
 * Builds a pay-path order call carrying the token, tag, app order ID and extra info. create and
 * createAlt send the same body and differ only in the command.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class GameOrderRequest extends BaseRequest {

    private GameOrderRequest(Context context, short command, String token, String tag,
                             String appOrderId, String extraInfo) {
        super(context, ApiUrls.PAY, RequestParams.create().put("AccessToken", token)
                .put("Tag", tag).put("AppOrderID", appOrderId).put("ExtraInfo", extraInfo));
        setCommand(command);
    }

    public static GameOrderRequest create(Context context, String token, String tag,
                                          String appOrderId, String extraInfo) {
        // Command 65 here and 66 from createAlt; the listener gets the raw answer body.
        return new GameOrderRequest(context, (short) 65, token, tag, appOrderId, extraInfo);
    }

    public static GameOrderRequest createAlt(Context context, String token, String tag,
                                             String appOrderId, String extraInfo) {
        return new GameOrderRequest(context, (short) 66, token, tag, appOrderId, extraInfo);
    }
}
