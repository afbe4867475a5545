/*
 * Handles Baidu push service callbacks for the SDK. A successful bind stores the channel and user
 * ids in SharedPrefs and then registers push tags built from a fixed string and the stored game
 * app id. Notification arrivals and clicks are reported to StatisticsReporter under the codes "32"
 * and "33". Clicks are also appended, with a timestamp, to the static text held in PushLogCache.
 * The tag, unbind and message callbacks only log what they receive.
 */
package com.bridetra.platform.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.bridetra.platform.stats.StatisticsReporter;
import com.bridetra.platform.util.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {

    /**
     * Used as the log tag by every Log.d call in this receiver.
     */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // 绑定成功，保存channelId和userId，并设置标签
        if (errorCode == 0) {
            // Both ids are stored under fixed keys in the shared SharedPrefs instance, so other
            // code can read push_channelid and push_userid after binding.
            SharedPrefs.getInstance(context).putString("push_channelid", channelId);
            SharedPrefs.getInstance(context).putString("push_userid", userId);

            // The tag list always starts with "3.5.2" and gains the stored mAppid when it isn't
            // empty; for example, mAppid "1234" gives the tags ["3.5.2", "1234"].
            List<String> tags = new ArrayList<String>();
            tags.add("3.5.2");

            String game_app_id = SharedPrefs.getInstance(context).getString("mAppid");
            if (!"".equals(game_app_id)) {
                tags.add(game_app_id);
            }

            // The outcome of setTags arrives later through onSetTags, which only logs the success
            // and failure lists.
            PushManager.setTags(context, tags);
        }

    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);

        // 自定义内容获取方式，读取自定义内容中的mykey
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                // A malformed custom content string throws JSONException, which is caught and
                // printed, so the callback still returns normally.
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        Log.i("onNotificationArrived", title + description + customContentString);

        // Only the title and description are reported; the custom content appears in the log line
        // alone.
        StatisticsReporter.getInstance().report("32", title, description);
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);

        // 自定义内容获取方式，读取自定义内容中的mykey
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The click is written to the in-memory log first and reported under code "33" afterwards.
        appendLog(context, notifyString);
        StatisticsReporter.getInstance().report("33", title, description);
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);
    }

    // 以时间戳为前缀，将内容追加到日志缓存
    private void appendLog(Context context, String content) {
        Log.d(TAG, "updateContent");
        String logText = "" + PushLogCache.logText;

        if (!logText.equals("")) {
            logText += "\n";
        }

        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between calls.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH-mm-ss");
        logText += sDateFormat.format(new Date()) + ": ";
        logText += content;

        // The whole combined string replaces the static field, so every appended entry stays in
        // memory for the life of the process.
        PushLogCache.logText = logText;
    }
}
