package com.jalsania.wenta.practice;

import android.content.Context;
import android.content.Intent;

import com.jalsania.wenta.webview.WebViewActivity;
import com.education.b.tools.R;

import unnamed.AppSession;

/**
 * The IQ challenge: a web page whose address comes with the server's config.
 */
public class PracticeActivity extends WebViewActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, PracticeActivity.class);
		intent.putExtra("key_web_title", context.getString(R.string.text_practice_title));
		intent.putExtra("key_web_url", AppSession.getInstance().getConfig().practiceUrl);
		context.startActivity(intent);
	}
}
