/*
 * Sends a bind and then a notification click carrying JSON custom content to the app's own
 * receivers. Their log lines are echoed to standard output, and PushLogCache.logText is printed at
 * the end.
 */
package examples;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.push.PushLogCache;
import com.bridetra.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the push service's part: delivers a bind and a notification click to the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void run() throws Exception {
        StandInServer.start();
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        DKGameSDK.init(context, "demo-app", "demo-key", false);
        // No error_code extra is set. The stub PushMessageReceiver reads a missing one as 0, so
        // this bind counts as successful.
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_BIND).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_USER_ID, "user-1").putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, "channel-1"));
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "Gift").putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, "A new gift pack")
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"mykey\":\"gifts\"}"));
        ShadowLooper.idleMainLooper();
        // The second idle runs what the first round posted, such as the SET_TAGS broadcast that
        // the stub PushManager sends from setTags.
        ShadowLooper.idleMainLooper();
        System.out.println("PushLogCache.logText: " + PushLogCache.logText);
    }
}
