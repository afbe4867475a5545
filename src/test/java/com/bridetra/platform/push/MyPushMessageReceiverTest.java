/*
 * Checks MyPushMessageReceiver by broadcasting push intents to the app's own package and reading
 * what it leaves behind: the ids in SharedPrefs, the onSetTags lines logged under its TAG, and
 * PushLogCache.logText. deliver sends an intent and runs the receiver at once, and setTagsLog
 * filters the captured log.
 */
package com.bridetra.platform.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.bdgame.sdk.obf.Answer;
import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.util.SharedPrefs;
import com.bridetra.stub.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Only the action and error code vary. The user u1, channel c1, title Sale and description
     * today are fixed, and they are where the asserted values come from.
     */
    private void deliver(String action, int errorCode) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, errorCode)
                .putExtra(PushMessageReceiver.EXTRA_USER_ID, "u1").putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, "c1")
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "Sale").putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, "today"));
        // Under Robolectric the broadcast waits on the main looper, and idling it runs the
        // receiver before deliver returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Joins every onSetTags message under the receiver's TAG with no separator, or gives an empty
     * string when there is none. The log keeps growing until ShadowLog.reset, which is why the
     * later checks use startsWith.
     */
    private String setTagsLog() {
        StringBuilder ret = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MyPushMessageReceiver.TAG)) {
            if (item.msg.startsWith("onSetTags")) {
                ret.append(item.msg);
            }
        }
        return ret.toString();
    }

    @Test
    public void bindStoresIdsAndSetsTags() {
        deliver(PushMessageReceiver.ACTION_BIND, 1);
        assertEquals("", SharedPrefs.getInstance(context).getString("push_channelid"));
        assertEquals("", setTagsLog());
        // The stub PushManager echoes the tags it is given as sucessTags, so the log shows what
        // the receiver asked for: only 3.5.2 before DKGameSDK.init, then 3.5.2 and app1 after it.
        deliver(PushMessageReceiver.ACTION_BIND, 0);
        assertEquals("c1", SharedPrefs.getInstance(context).getString("push_channelid"));
        assertEquals("u1", SharedPrefs.getInstance(context).getString("push_userid"));
        assertTrue(setTagsLog(), setTagsLog().startsWith("onSetTags errorCode=0 sucessTags=[3.5.2] failTags=[]"));
        ShadowLog.reset();
        DKGameSDK.init(context, "app1", "key1", false);
        deliver(PushMessageReceiver.ACTION_BIND, 0);
        assertTrue(setTagsLog(), setTagsLog().startsWith("onSetTags errorCode=0 sucessTags=[3.5.2, app1]"));
    }

    @Test
    public void notificationsAreReportedAndClicksLogged() throws Exception {
        PushLogCache.logText = "";
        deliver(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, 0);
        Answer.awaitStatistic("32", "Sale");
        assertEquals("", PushLogCache.logText);
        deliver(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, 0);
        deliver(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, 0);
        Answer.awaitStatistic("33", "Sale");
        // Two clicks give two lines. split drops a trailing empty string, so a final newline does
        // not change the count.
        String[] lines = PushLogCache.logText.split("\n");
        assertEquals(2, lines.length);
        // customContent=null is expected because deliver sets no custom-content extra.
        assertTrue(lines[1], lines[1].matches("\\d\\d-\\d\\d-\\d\\d: 通知点击 title=\"Sale\" description=\"today\" customContent=null"));
    }
}
