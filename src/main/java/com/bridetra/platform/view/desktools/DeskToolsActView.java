/*
 * The VT_DeskToolsActView view on layout dk_desktools_act; beyond BaseView it only shows the
 * helper-installed text on request.
 */
package com.bridetra.platform.view.desktools;

import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.view.BaseView;

public class DeskToolsActView extends BaseView {

	public DeskToolsActView(DKContainerActivity activity) {
		super(activity, ViewType.VT_DeskToolsActView, "dk_desktools_act");
	}

	public void onHelperInstalled() {
		showHelperInstalled();
	}
}
