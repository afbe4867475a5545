package com.bridetra.platform;

import android.content.Context;

import com.bridetra.platform.event.ViewEvent;
import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;

/**
 * Points at the container activity that is showing, and shows the views that events ask for in it.
 */
public class SdkController {

	/**
	 * Null until setActivity is called.
	 */
	private DKContainerActivity activity;

	public void setActivity(DKContainerActivity activity) {
		this.activity = activity;
	}

	public Context getContext() {
		return activity;
	}

	/**
	 * Before an activity is set, events are dropped without error.
	 */
	public void dispatchEvent(ViewType type, ViewEvent e, Object data, int requestCode) {
		if (activity != null) {
			activity.showView(type, data);
		}
	}
}
