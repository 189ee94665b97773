/*
 * Opens the share-via-app screen from settings. It sets the share_via_app_new_show preference to
 * false and starts ShareViaAppActivity with SHARE_FROM 0 and the settings title as back-button
 * text. It then applies the slide transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.setting.SettingActivity;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;

public final class SettingShareClickListener implements View.OnClickListener {
	private SettingActivity settingActivity;
	private final Activity activity;

	public SettingShareClickListener(SettingActivity settingActivity, Activity activity) {
		this.settingActivity = settingActivity;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PreferenceStore.getInstance().putBoolean("share_via_app_new_show", false);

		Intent intent = new Intent(activity, ShareViaAppActivity.class);
		intent.putExtra("SHARE_FROM", 0);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", settingActivity.getString(R.string.text_setting_title));
		// The intent is built on activity but started from settingActivity, and the transition is
		// applied after startActivity.
		settingActivity.startActivity(intent);
		CommonUtils.slideFromLeft(activity);
	}
}
