/*
 * Handles the settings logout button. It fires the logout request, marks the user as logged out in
 * UserManager, shows a long toast, hides the logout button and closes SettingActivity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.wenta.setting.SettingActivity;
import com.education.b.tools.R;

public final class LogoutClickListener implements View.OnClickListener {
	private SettingActivity settingActivity;

	public LogoutClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		// Both arguments are null, and no result is checked: the local steps below run whatever
		// the request does.
		NetworkRequests.logout(null, null);

		UserManager.getInstance().setLoggedIn(false);

		Toast.makeText(settingActivity, settingActivity.getString(R.string.text_setting_have_logout), Toast.LENGTH_LONG).show();
		settingActivity.findViewById(R.id.button_setting_logout).setVisibility(View.GONE);
		settingActivity.finish();
	}
}
