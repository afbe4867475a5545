/*
 * Stand-in for the push service's receiver base, which is outside code and not served by a
 * registry. It turns each push action's broadcast into the matching callback, as the push
 * service would.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PREFIX = "com.baidu.android.pushservice.action.";
    public static final String ACTION_BIND = ACTION_PREFIX + "BIND";
    public static final String ACTION_UNBIND = ACTION_PREFIX + "UNBIND";
    public static final String ACTION_MESSAGE = ACTION_PREFIX + "MESSAGE";
    public static final String ACTION_NOTIFICATION_ARRIVED = ACTION_PREFIX + "NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = ACTION_PREFIX + "NOTIFICATION_CLICKED";
    public static final String ACTION_SET_TAGS = ACTION_PREFIX + "SET_TAGS";
    public static final String ACTION_DEL_TAGS = ACTION_PREFIX + "DEL_TAGS";
    public static final String ACTION_LIST_TAGS = ACTION_PREFIX + "LIST_TAGS";

    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
        List<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_BIND.equals(action)) {
            onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID),
                    intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
        } else if (ACTION_UNBIND.equals(action)) {
            onUnbind(context, errorCode, requestId);
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), customContent);
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotificationArrived(context, title, description, customContent);
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationClicked(context, title, description, customContent);
        } else if (ACTION_SET_TAGS.equals(action)) {
            onSetTags(context, errorCode, tags, intent.getStringArrayListExtra(EXTRA_FAIL_TAGS), requestId);
        } else if (ACTION_DEL_TAGS.equals(action)) {
            onDelTags(context, errorCode, tags, intent.getStringArrayListExtra(EXTRA_FAIL_TAGS), requestId);
        } else if (ACTION_LIST_TAGS.equals(action)) {
            onListTags(context, errorCode, tags, requestId);
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid,
                                String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title,
                                               String description, String customContentString);

    public abstract void onNotificationClicked(Context context, String title,
                                               String description, String customContentString);

    public abstract void onSetTags(Context context, int errorCode,
                                   List<String> sucessTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode,
                                   List<String> sucessTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags,
                                    String requestId);
}
