/*
 * The VT_DeskToolsGiftsView view on layout dk_desktools_gifts; beyond BaseView it only shows the
 * helper-installed text on request.
 */
package com.bridetra.platform.view.desktools;

import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.view.BaseView;

public class DeskToolsGiftsView extends BaseView {

	public DeskToolsGiftsView(DKContainerActivity activity) {
		super(activity, ViewType.VT_DeskToolsGiftsView, "dk_desktools_gifts");
	}

	public void onHelperInstalled() {
		showHelperInstalled();
	}
}
