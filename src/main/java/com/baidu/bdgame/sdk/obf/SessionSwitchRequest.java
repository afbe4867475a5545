/*
 * Account updates under the session token: createLogoutQuery sends an order ID under command 79,
 * and createSwitch a password under 80. As with all account updates, no data reaches the listener.
 */
package com.baidu.bdgame.sdk.obf;

import android.content.Context;

public class SessionSwitchRequest extends AccountUpdateRequest {

    private SessionSwitchRequest(Context context, short command, String token,
                                 RequestParams params) {
        super(context, command, token, params);
    }

    /**
     * Only the command and the single body field differ between the two factories.
     */
    public static SessionSwitchRequest createLogoutQuery(Context context, String token,
                                                         String orderId) {
        return new SessionSwitchRequest(context, (short) 79, token,
                RequestParams.create().put("OrderID", orderId));
    }

    public static SessionSwitchRequest createSwitch(Context context, String token,
                                                    String password) {
        return new SessionSwitchRequest(context, (short) 80, token,
                RequestParams.create().put("Password", password));
    }
}
