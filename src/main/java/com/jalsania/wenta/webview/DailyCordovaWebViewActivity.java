package com.jalsania.wenta.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalsania.wenta.cordova.CommonCordovaActivity;

/**
 * A daily article page. With key_web_is_need_web_cache the page is taken from the web view's
 * cache when it is there, so an article read once opens without the network.
 */
public class DailyCordovaWebViewActivity extends CommonCordovaActivity {

	@Override
	protected void createViews() {
		super.createViews();
		if (getIntent().getBooleanExtra("key_web_is_need_web_cache", false)) {
			((WebView) appView.getView()).getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}
}
