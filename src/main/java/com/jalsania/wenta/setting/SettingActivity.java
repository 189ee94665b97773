package com.jalsania.wenta.setting;

import android.os.Bundle;
import android.view.View;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.LogoutClickListener;
import unnamed.UserManager;

/**
 * The settings screen. Logout shows while a user is signed in.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findViewById(R.id.button_back).setOnClickListener(this);
		View logoutButton = findViewById(R.id.button_setting_logout);
		logoutButton.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_back) {
			finish();
		}
	}
}
