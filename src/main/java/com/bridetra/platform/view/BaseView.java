/*
 * Base of the SDK views: the constructor inflates the named layout without a parent and keeps it
 * for getView, and subclasses reach its children by id name through findView. setData and the
 * lifecycle hooks from start to release do nothing here; subclasses override the ones they need.
 */
package com.bridetra.platform.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridetra.platform.R;
import com.bridetra.platform.event.ViewEvent;
import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.ResourceUtil;

/**
 * One SDK view shown in the container: its layout, inflated once, and the data it is given.
 */
public abstract class BaseView {

	protected DKContainerActivity activity;
	/**
	 * Starts at 0 and is read through getRequestCode.
	 */
	protected int requestCode;
	private ViewType viewType;
	private View view;

	public BaseView(DKContainerActivity activity, ViewType viewType, String layout) {
		this.activity = activity;
		this.viewType = viewType;
		view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, layout), null);
	}

	public View getView() {
		return view;
	}

	public void setData(Object data) {
	}

	public void onUpdate(ViewEvent event, Object data) {
		// The event is ignored, so overriding setData is enough for a view to take updates.
		setData(data);
	}

	public void start() {
	}

	public void stop() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void restart() {
	}

	public void release() {
	}

	public ViewType getViewType() {
		return viewType;
	}

	public int getRequestCode() {
		return requestCode;
	}

	protected View findView(String name) {
		return view.findViewById(ResourceUtil.getId(activity, name));
	}

	protected void showHelperInstalled() {
		((TextView) findView("dk_helper")).setText(R.string.dk_helper_installed);
	}
}
