/*
 * The VT_DeskToolsCSView view on layout dk_desktools_cs; the back key finishes the container
 * activity with no step in between.
 */
package com.bridetra.platform.view.desktools;

import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.view.BaseView;

public class DeskToolsCSView extends BaseView {

	public DeskToolsCSView(DKContainerActivity activity) {
		super(activity, ViewType.VT_DeskToolsCSView, "dk_desktools_cs");
	}

	public void onBackKey() {
		activity.finish();
	}
}
