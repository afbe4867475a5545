/*
 * Launches DKContainerActivity once, as a host app would, and prints what it shows. The view id
 * comes from the view system property and defaults to the account view. The message info and
 * operate URL extras are always added, so whichever view is chosen has its data. The example then
 * prints the orientation and the view tree, presses back, drives the activity to destroy and
 * prints the statistics StandInServer collected.
 */
package examples;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.ui.data.ImportantInfo;
import com.bridetra.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part: starts the container with -Dview=<sdk_view_id>, prints what it shows, leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerExample {

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        DKGameSDK.init(context, "demo-app", "demo-key", true);
        Intent intent = new Intent(context, DKContainerActivity.class)
                .putExtra("sdk_view_id", Integer.getInteger("view", ViewType.VT_DeskToolsAccountView.getViewId()))
                .putExtra("dkImportantInfo", new ImportantInfo("Notice", "Servers restart at noon"))
                .putExtra("dk_operate_url", "http://127.0.0.1:18080/");
        ActivityController<DKContainerActivity> controller = Robolectric.buildActivity(DKContainerActivity.class, intent).setup();
        DKContainerActivity activity = controller.get();
        System.out.println("orientation " + activity.getRequestedOrientation() + ", showing:");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("after back, finishing: " + activity.isFinishing());
        controller.pause().stop().destroy();
        // A fixed wait before reading StandInServer.statistics, which is filled as /stats requests
        // arrive on the server's own thread.
        Thread.sleep(500);
        System.out.println("statistics taken: " + StandInServer.statistics);
    }

    /**
     * Prints depth-first, indenting two more spaces per level. A TextView shows its quoted text, a
     * WebView its URL, and any other view only its class name.
     */
    private static void print(View view, String indent) {
        String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof WebView ? " " + ((WebView) view).getUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
