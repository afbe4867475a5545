/*
 * Runs DKContainerActivity under Robolectric and checks what each launch shows and how it leaves.
 * open builds the launch intent around the sdk_view_id extra, and title, text and back turn the
 * view tree and the back key into plain values for the assertions. Every test starts with
 * StandInServer running and DKGameSDK initialised as app1/key1 with its flag false. One test
 * initialises again to see the effect of the flag and the key.
 */
package com.bridetra.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.Answer;
import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.R;
import com.bridetra.platform.event.ViewEvent;
import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.data.ImportantInfo;
import com.bridetra.platform.view.desktools.DeskToolsMessageView;
import com.bridetra.stub.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DKContainerActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        DKGameSDK.init(RuntimeEnvironment.getApplication(), "app1", "key1", false);
    }

    private static DKContainerActivity open(ViewType type) {
        return open(type.getViewId(), new Intent());
    }

    /**
     * setClass makes the intent explicit. setup takes the activity through create, start and
     * resume and makes it visible, so the views are in place when this returns.
     */
    private static DKContainerActivity open(int viewId, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), DKContainerActivity.class);
        intent.putExtra("sdk_view_id", viewId);
        return Robolectric.buildActivity(DKContainerActivity.class, intent).setup().get();
    }

    /**
     * Assumes the container's first child is a ViewGroup whose first child is the title TextView.
     * Any other layout throws and fails the test.
     */
    private static String title(DKContainerActivity activity) {
        ViewGroup container = activity.findViewById(R.id.dk_viewcontainer);
        return ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static String text(DKContainerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only the key-down event is sent. True means the key finished the activity. False means
     * something inside took the key, such as web history or the view stack.
     */
    private static boolean back(DKContainerActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return activity.isFinishing();
    }

    @Test
    public void eachViewIdOpensItsView() {
        assertEquals("Account", title(open(ViewType.VT_DeskToolsAccountView)));
        assertEquals("Customer service", title(open(ViewType.VT_DeskToolsCSView)));
        assertEquals("Gifts", title(open(ViewType.VT_DeskToolsGiftsView)));
        assertEquals("Activities", title(open(ViewType.VT_DeskToolsActView)));
        // The message view's title and content come from the dkImportantInfo extra.
        DKContainerActivity message = open(ViewType.VT_DeskToolsMessageView.getViewId(),
                new Intent().putExtra("dkImportantInfo", new ImportantInfo("Notice", "Servers restart")));
        assertEquals("Notice", text(message, R.id.dk_message_title));
        assertEquals("Servers restart", text(message, R.id.dk_message_content));
        DKContainerActivity page = open(ViewType.VT_FloatView.getViewId(),
                new Intent().putExtra("dk_operate_url", "http://127.0.0.1/a"));
        // The URL from dk_operate_url is read back as the shadow WebView's last loaded URL.
        assertEquals("http://127.0.0.1/a", shadowOf((WebView) page.findViewById(R.id.dk_webview)).getLastLoadedUrl());
        // These ids, and 0, are expected to attach nothing, which leaves the container empty.
        for (int id : new int[] {ViewType.VT_DeskToolsZQView.getViewId(), ViewType.VT_DeskToolsPointView.getViewId(),
                ViewType.VT_BDTYEPLAYERVIEW.getViewId(), 0}) {
            assertEquals(0, ((ViewGroup) open(id, new Intent()).findViewById(R.id.dk_viewcontainer)).getChildCount());
        }
    }

    @Test
    public void backLeavesOwnViewsAndGoesDownTheStack() {
        assertTrue(back(open(ViewType.VT_DeskToolsAccountView)));
        assertTrue(back(open(ViewType.VT_DeskToolsCSView)));
        assertTrue(back(open(ViewType.VT_DeskToolsMessageView)));
        DKContainerActivity page = open(ViewType.VT_FloatView.getViewId(),
                new Intent().putExtra("dk_operate_url", "http://127.0.0.1/a"));
        // With two history entries, the first back is expected to stay in the web page and the
        // second to finish the activity.
        shadowOf((WebView) page.findViewById(R.id.dk_webview)).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf((WebView) page.findViewById(R.id.dk_webview)).pushEntryToHistory("http://127.0.0.1/b");
        assertFalse(back(page));
        assertTrue(back(page));

        DKContainerActivity stacked = open(ViewType.VT_DeskToolsAccountView);
        // Opening Gifts from inside Account stacks it on top. Back therefore first returns to
        // Account, and only a second back finishes the activity.
        stacked.dispatchEvent(ViewType.VT_DeskToolsGiftsView, null, null, 0);
        assertEquals("Gifts", title(stacked));
        assertFalse(back(stacked));
        assertEquals("Account", title(stacked));
        assertTrue(back(stacked));
    }

    @Test
    public void closeBroadcastClosesTheAccountView() {
        DKContainerActivity gifts = open(ViewType.VT_DeskToolsGiftsView);
        DKContainerActivity account = open(ViewType.VT_DeskToolsAccountView);
        // The broadcast is sent from the account activity and reaches every registered receiver,
        // yet only the account activity must finish.
        account.sendBroadcast(new Intent("com.bridetra.close"));
        ShadowLooper.idleMainLooper();
        assertTrue(account.isFinishing());
        assertFalse(gifts.isFinishing());
    }

    @Test
    public void helperInstallTurnsTheHelperLine() {
        for (ViewType type : new ViewType[] {ViewType.VT_DeskToolsGiftsView, ViewType.VT_DeskToolsActView,
                ViewType.VT_DeskToolsAccountView, ViewType.VT_DeskToolsMessageView}) {
            DKContainerActivity activity = open(type);
            assertEquals("Install the game helper", text(activity, R.id.dk_helper));
            // A package added under another name must leave the line unchanged. Only
            // com.bridetra.game.helper changes it.
            activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:other.app")));
            ShadowLooper.idleMainLooper();
            assertEquals("Install the game helper", text(activity, R.id.dk_helper));
            activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.bridetra.game.helper")));
            ShadowLooper.idleMainLooper();
            assertEquals("Game helper installed", text(activity, R.id.dk_helper));
            activity.finish();
        }
    }

    @Test
    public void updateViewGivesDataToTheViewOnTheStack() {
        DKContainerActivity activity = open(ViewType.VT_DeskToolsGiftsView);
        DeskToolsMessageView message = new DeskToolsMessageView(activity);
        // The message view is built separately and attached with the Old info. updateView then
        // names it by its hashCode and must make it show New.
        activity.attachView(new ImportantInfo("Old", "old"), message);
        activity.updateView(ViewEvent.ET_BackToLastView, new ImportantInfo("New", "new"), message.hashCode());
        assertEquals("New", text(activity, R.id.dk_message_title));
    }

    @Test
    public void initSetsOrientationAndPagesReportWithTheStoredKey() throws Exception {
        // 1 and 0 are ActivityInfo's portrait and landscape constants, so a true flag in init is
        // expected to give landscape.
        assertEquals(1, open(ViewType.VT_DeskToolsCSView).getRequestedOrientation());
        DKGameSDK.init(RuntimeEnvironment.getApplication(), "app2", "key2", true);
        DKContainerActivity activity = open(ViewType.VT_DeskToolsCSView);
        assertEquals(0, activity.getRequestedOrientation());
        // Resume and pause are checked with DKGameSDK's event names and key2, the key from the
        // latest init, not key1 from setUp.
        Answer.awaitStatistic(DKGameSDK.EVENT_RESUME, "key2");
        // This pause uses a second activity built with no extras.
        Robolectric.buildActivity(DKContainerActivity.class).setup().pause();
        Answer.awaitStatistic(DKGameSDK.EVENT_PAUSE, "key2");
    }
}
