/*
 * Stand-in for the push service's client, which is outside code and not served by a registry.
 * setTags accepts every tag and answers with the SET_TAGS broadcast, as the service would.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    public static void setTags(Context context, List<String> tags) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_SET_TAGS);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_TAGS, new ArrayList<String>(tags));
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_FAIL_TAGS, new ArrayList<String>());
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }
}
