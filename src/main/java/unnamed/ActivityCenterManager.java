package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.wenta.network.entity.Config;
import com.jalsania.wenta.webview.WebViewActivity;
import com.education.b.tools.R;

/**
 * The activity centre: a web page whose address, newest activity and its name come with the
 * server's config. An activity is new until the centre has been opened since it started.
 */
public final class ActivityCenterManager {

	public static String getNewestActivityName() {
		return AppSession.getInstance().getConfig().newestActivityName;
	}

	public static boolean hasNewActivity() {
		return AppSession.getInstance().getConfig().newestActivityId > PreferenceStore.getInstance()
				.getInt("KEY_SEEN_ACTIVITY_ID", 0);
	}

	public static void openActivityCenter(Activity activity) {
		Config config = AppSession.getInstance().getConfig();
		PreferenceStore.getInstance().putInt("KEY_SEEN_ACTIVITY_ID", config.newestActivityId);
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("key_web_title", activity.getString(R.string.text_activity_center_title));
		intent.putExtra("key_web_url", config.activityCenterUrl);
		activity.startActivity(intent);
	}
}
