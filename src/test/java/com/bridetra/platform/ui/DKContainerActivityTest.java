package com.bridetra.platform.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.platform.R;
import com.bridetra.platform.event.ViewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DKContainerActivityTest {

    @Test
    public void opensAccountView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DKContainerActivity.class);
        intent.putExtra("sdk_view_id", ViewType.VT_DeskToolsAccountView.getViewId());
        DKContainerActivity activity = Robolectric.buildActivity(DKContainerActivity.class, intent).setup().get();
        RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.dk_viewcontainer);
        assertEquals(1, container.getChildCount());
        assertEquals("Game helper installed".length() > 0, ((TextView) activity.findViewById(R.id.dk_helper)) != null);
    }
}
