package com.jalsania.wenta.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;
import com.education.b.tools.R;

import org.apache.cordova.CordovaActivity;

import unnamed.NetworkRequests;

/**
 * A page of the app in Cordova's web view under the app's title bar: the store, the task page and
 * the daily pages. Extras key_web_title and key_web_url; the page's plugins come from
 * res/xml/config.xml.
 */
public class CommonCordovaActivity extends CordovaActivity implements View.OnClickListener {

	public static void startStore(Activity activity) {
		ShopCordovaWebViewActivty.start(0, activity);
	}

	public static void startTask(Activity activity) {
		Intent intent = new Intent(activity, CommonCordovaActivity.class);
		intent.putExtra("key_web_title", activity.getString(R.string.text_task_title));
		intent.putExtra("key_web_url", activity.getString(R.string.string_task_url));
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUrl(NetworkRequests.getPageUrl(getIntent().getStringExtra("key_web_url")));
	}

	/**
	 * The web view goes under the title bar instead of filling the window.
	 */
	@Override
	protected void createViews() {
		setContentView(R.layout.activity_cordova);
		((TextView) findViewById(R.id.textView_web_title)).setText(getIntent().getStringExtra("key_web_title"));
		findViewById(R.id.button_web_back).setOnClickListener(this);
		appView.getView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		((ViewGroup) findViewById(R.id.frameLayout_web)).addView(appView.getView());
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_web_back) {
			finish();
		}
	}
}
