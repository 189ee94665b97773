package com.jalsania.wenta.webview;

import com.jalsania.wenta.BaseActivity;

/**
 * A web page of the app. It reports its page under its own names.
 */
public class WebViewActivity extends BaseActivity {

	public String getStartPageName() {
		return "WebViewStart";
	}

	public String getEndPageName() {
		return "WebViewEnd";
	}
}
