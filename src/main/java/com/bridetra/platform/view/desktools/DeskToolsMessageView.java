/*
 * Shows an ImportantInfo's title and content in the dk_desktools_message layout; the back key
 * finishes the container, and the helper-installed text can be shown on request.
 */
package com.bridetra.platform.view.desktools;

import android.widget.TextView;

import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.ui.data.ImportantInfo;
import com.bridetra.platform.view.BaseView;

public class DeskToolsMessageView extends BaseView {

	public DeskToolsMessageView(DKContainerActivity activity) {
		super(activity, ViewType.VT_DeskToolsMessageView, "dk_desktools_message");
	}

	@Override
	public void setData(Object data) {
		// Null keeps the texts already shown; other data must be an ImportantInfo or the cast
		// throws.
		if (data != null) {
			ImportantInfo info = (ImportantInfo) data;
			((TextView) findView("dk_message_title")).setText(info.getTitle());
			((TextView) findView("dk_message_content")).setText(info.getContent());
		}
	}

	public void onBackKey() {
		activity.finish();
	}

	public void onHelperInstalled() {
		showHelperInstalled();
	}
}
