/*
 * Click handler on the settings screen that opens the help screen, passes the settings title as
 * the back-button text extra, and then plays the slide transition on the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.setting.SettingActivity;
import com.jalsania.wenta.setting.detail.HelpActivity;
import com.education.b.tools.R;

public final class HelpClickListener implements View.OnClickListener{

	private SettingActivity settingActivity;
	private final Activity hostActivity;

	public HelpClickListener(SettingActivity settingActivity, Activity hostActivity){
		this.settingActivity = settingActivity;
		this.hostActivity = hostActivity;
	}
	
	@Override
	public void onClick(View v) {
		// The intent is built with the application context but started from settingActivity, an
		// Activity, so it needs no new-task flag.
		Intent intent = new Intent(settingActivity.getApplicationContext(), HelpActivity.class);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", settingActivity.getString(R.string.text_setting_title));
		settingActivity.startActivity(intent);
		CommonUtils.slideFromLeft(hostActivity);
	}

}
