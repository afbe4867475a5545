/*
 * The VT_DeskToolsAccountView view on dk_desktools_account; the back key goes through close, which
 * finishes the container, so a change to close changes both.
 */
package com.bridetra.platform.view.user;

import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.view.BaseView;

public class DeskToolsAccountView extends BaseView {

	public DeskToolsAccountView(DKContainerActivity activity) {
		super(activity, ViewType.VT_DeskToolsAccountView, "dk_desktools_account");
	}

	public void onBackKey() {
		close();
	}

	public void onHelperInstalled() {
		showHelperInstalled();
	}

	public void close() {
		activity.finish();
	}
}
