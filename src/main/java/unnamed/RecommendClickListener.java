/*
 * Click handler for the recommend entry in settings. It logs analytics event 1513, opens the
 * in-app web view with a title and URL taken from resources, then plays the slide transition on
 * the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.setting.SettingActivity;
import com.jalsania.wenta.webview.WebViewActivity;
import com.education.b.tools.R;

public final class RecommendClickListener implements View.OnClickListener{

	private SettingActivity settingActivity;
	private final Activity hostActivity;

	public RecommendClickListener(SettingActivity settingActivity, Activity hostActivity){
		this.settingActivity = settingActivity;
		this.hostActivity = hostActivity;
	}
	
	@Override
	public void onClick(View v) {
		Analytics.onEvent(hostActivity, "1513", "");
		Intent intent = new Intent(settingActivity.getApplicationContext(), WebViewActivity.class);
		// The title is element 1 of the settings text array, so that array needs at least two
		// entries or this throws.
		intent.putExtra("key_web_title", settingActivity.getResources().getStringArray(R.array.text_array_else_setting)[1]);
		intent.putExtra("key_web_url", settingActivity.getString(R.string.string_recommend_url));
		settingActivity.startActivity(intent);
		CommonUtils.slideFromLeft(hostActivity);
		
	}

}
