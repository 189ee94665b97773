package com.jalsania.wenta.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.NetworkRequests;
import unnamed.WapLoadingDialog;

/**
 * A web page of the app: key_web_url (a path with no scheme is a page on the server) under the
 * title key_web_title. Links open in the page; back goes back through them first. It reports its
 * page under its own names. The loading dialog shows while a page loads.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		((TextView) findViewById(R.id.textView_web_title)).setText(getIntent().getStringExtra("key_web_title"));
		findViewById(R.id.button_web_back).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webView_content);
		final WapLoadingDialog loadingDialog = new WapLoadingDialog(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadingDialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingDialog.dismiss();
			}
		});
		webView.loadUrl(NetworkRequests.getPageUrl(getIntent().getStringExtra("key_web_url")));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	public String getStartPageName() {
		return "WebViewStart";
	}

	public String getEndPageName() {
		return "WebViewEnd";
	}
}
