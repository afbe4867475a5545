/*
 * Inflates dk_float_web and finds its WebView once; onBackKey goes back in page history before
 * finishing the container.
 */
package com.bridetra.platform.floatview;

import android.webkit.WebView;

import com.bridetra.platform.event.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.view.BaseView;

/**
 * Shows the operation page whose url it is given.
 */
public class DKFloatWebView extends BaseView {

	private WebView webView;

	public DKFloatWebView(DKContainerActivity activity) {
		super(activity, ViewType.VT_FloatView, "dk_float_web");
		webView = (WebView) findView("dk_webview");
	}

	@Override
	public void setData(Object data) {
		// Null leaves the current page; any other value must be a String or the cast throws.
		if (data != null) {
			webView.loadUrl((String) data);
		}
	}

	public void onBackKey() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			activity.finish();
		}
	}
}
