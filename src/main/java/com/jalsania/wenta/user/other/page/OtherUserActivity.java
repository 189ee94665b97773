/*
 * Opens a user's page by putting the user id into the intent. On create, it hands that id to the
 * layout's OtherUserInfoView, which loads everything else.
 */
package com.jalsania.wenta.user.other.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

/**
 * A user's page (OtherUserInfoView), opened from the user's avatar or row: KEY_USER_ID names the
 * user.
 */
public class OtherUserActivity extends BaseActivity {

	/**
	 * The id goes under KEY_USER_ID, the same key that onCreate reads back.
	 */
	public static void start(Activity activity, String uId) {
		Intent intent = new Intent(activity, OtherUserActivity.class);
		intent.putExtra("KEY_USER_ID", uId);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_other_user_info);
		((OtherUserInfoView) findViewById(R.id.view_other_user_info)).bind(getIntent().getStringExtra("KEY_USER_ID"));
	}
}
