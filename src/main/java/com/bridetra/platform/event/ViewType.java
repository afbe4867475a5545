package com.bridetra.platform.event;

import com.bridetra.platform.DkProtocolConfig;

/**
 * A view's id is its feature id in DkProtocolConfig; point and player have blocks of their own.
 */
public enum ViewType {
	VT_DeskToolsZQView(DkProtocolConfig.FUNCTION_PREFECTURE),
	VT_DeskToolsCSView(DkProtocolConfig.FUNCTION_CUSTOMER),
	VT_DeskToolsAccountView(DkProtocolConfig.FUNCTION_ACCOUNT),
	VT_DeskToolsGiftsView(DkProtocolConfig.FUNCTION_GIFTS),
	VT_DeskToolsActView(DkProtocolConfig.FUNCTION_ACTS),
	VT_DeskToolsMessageView(DkProtocolConfig.FUNCTION_MESSAGES),
	/**
	 * Point and player use fixed ids 11001 and 12001 rather than a DkProtocolConfig feature id.
	 */
	VT_DeskToolsPointView(11001),
	VT_BDTYEPLAYERVIEW(12001),
	VT_FloatView(DkProtocolConfig.FUNCTION_FLOATVIEW);

	private int viewId;

	private ViewType(int viewId) {
		this.viewId = viewId;
	}

	public int getViewId() {
		return viewId;
	}
}
