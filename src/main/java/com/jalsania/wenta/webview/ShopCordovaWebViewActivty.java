package com.jalsania.wenta.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsania.wenta.cordova.CommonCordovaActivity;
import com.education.b.tools.R;

import unnamed.MyItemsClickListener;

/**
 * The wendou store page, with a button to the user's own items. The launchers' int is the store
 * tab the page opens on.
 */
public class ShopCordovaWebViewActivty extends CommonCordovaActivity {

	public static void start(int tab, Activity activity) {
		Intent intent = new Intent(activity, ShopCordovaWebViewActivty.class);
		intent.putExtra("key_web_title", activity.getString(R.string.text_store_title));
		intent.putExtra("key_web_url", activity.getString(R.string.string_store_url) + "?tab=" + tab);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View myItemsButton = findViewById(R.id.button_web_my_items);
		myItemsButton.setVisibility(View.VISIBLE);
		myItemsButton.setOnClickListener(new MyItemsClickListener(this));
	}
}
