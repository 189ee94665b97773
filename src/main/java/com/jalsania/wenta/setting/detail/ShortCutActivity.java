package com.jalsania.wenta.setting.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.CommonUtils;
import unnamed.PreferenceStore;
import unnamed.SearchNotificationCreator;

/**
 * The photo search shortcut in the notification bar: on unless turned off here. Its own settings
 * button opens this screen, which closes the notification bar first.
 */
public class ShortCutActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		View.OnClickListener {
	private static final int NOTIFICATION_ID = 101020;
	private static final String KEY = "KEY_SEARCH_NOTIFICATION";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SearchNotificationCreator.collapseStatusBar(this);
		setContentView(R.layout.activity_short_cut);
		CheckBox box = (CheckBox) findViewById(R.id.checkBox_short_cut_notification);
		box.setChecked(PreferenceStore.getInstance().getBoolean(KEY, true));
		box.setOnCheckedChangeListener(this);
		findViewById(R.id.button_back).setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceStore.getInstance().putBoolean(KEY, isChecked);
		updateNotification(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/** Shows the shortcut, or takes it away when it is turned off. */
	public static void updateNotification(Context context) {
		if (PreferenceStore.getInstance().getBoolean(KEY, true)) {
			CommonUtils.showNotification(context, NOTIFICATION_ID, new SearchNotificationCreator(context).createNotification());
		} else {
			CommonUtils.cancelNotification(context, NOTIFICATION_ID);
		}
	}
}
