/*
 * Saved settings are read into the controls in onCreate, and each listener is attached only after
 * its control is set. This keeps the initial values from being written straight back. The image
 * mode is saved through AppStatusManager, while the push flag goes straight to PreferenceStore.
 * The share row's "new" mark is re-read on every resume.
 */
package com.jalsania.wenta.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.AppStatusManager;
import unnamed.HelpClickListener;
import unnamed.LogoutClickListener;
import unnamed.PreferenceStore;
import unnamed.RecommendClickListener;
import unnamed.SettingShareClickListener;
import unnamed.UpdateManager;
import unnamed.UserManager;

/**
 * The settings screen: share the app (marked new until first opened), help, recommended apps,
 * the update check, when images load (the data-saver mode), push notices, and logout while a user
 * is signed in.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.layout_setting_share).setOnClickListener(new SettingShareClickListener(this, this));
		findViewById(R.id.layout_setting_help).setOnClickListener(new HelpClickListener(this, this));
		findViewById(R.id.layout_setting_recommend).setOnClickListener(new RecommendClickListener(this, this));
		findViewById(R.id.layout_setting_update).setOnClickListener(this);

		// The modes AppStatusManager keeps: 2 images always (the default), 0 on Wi-Fi only, 1 never.
		int mode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
		RadioGroup noPhotoGroup = (RadioGroup) findViewById(R.id.radioGroup_setting_no_photo);
		// Any saved value other than 0 or 1 selects "always", so an unknown mode shows as the
		// default.
		noPhotoGroup.check(mode == 0 ? R.id.radioButton_setting_photo_wifi : mode == 1 ? R.id.radioButton_setting_photo_never
				: R.id.radioButton_setting_photo_always);
		// The listener is attached after check, so restoring the saved mode does not call
		// setNoPhotoMode.
		noPhotoGroup.setOnCheckedChangeListener(this);
		CheckBox pushBox = (CheckBox) findViewById(R.id.checkBox_setting_push);
		// Push is on when nothing has been saved yet.
		pushBox.setChecked(PreferenceStore.getInstance().getBoolean("notif_push", true));
		pushBox.setOnCheckedChangeListener(this);

		View logoutButton = findViewById(R.id.button_setting_logout);
		// Whether logout shows is decided once, here; it is not re-checked on resume.
		logoutButton.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is read on each resume instead of once in onCreate, so the mark reflects the flag
		// whenever the screen returns.
		findViewById(R.id.textView_setting_share_new).setVisibility(
				PreferenceStore.getInstance().getBoolean("share_via_app_new_show", true) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_back) {
			finish();
		} else if (v.getId() == R.id.layout_setting_update) {
			// Only back and the update row come here; the share, help and recommend rows have
			// their own listeners.
			UpdateManager.getInstance(this).checkVersion(this, true);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This is the reverse of the mapping in onCreate: wifi gives 0, never gives 1, and
		// anything else gives 2.
		AppStatusManager.getInstance().setNoPhotoMode(checkedId == R.id.radioButton_setting_photo_wifi ? 0
				: checkedId == R.id.radioButton_setting_photo_never ? 1 : 2);
	}

	@Override
	public void onCheckedChanged(CompoundButton pushBox, boolean isChecked) {
		PreferenceStore.getInstance().putBoolean("notif_push", isChecked);
	}
}
