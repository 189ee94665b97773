package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Launch state: whether the app has launched before, and whether a user is signed in.
 */
public final class AppState {

	private static final String KEY_LAUNCHED = "KEY_LAUNCHED";

	/**
	 * Only reads the flag; setLaunched stores it once the tabs have opened.
	 */
	public static boolean isFirstLaunch() {
		return !PreferenceStore.getInstance().getBoolean(KEY_LAUNCHED, false);
	}

	public static void setLaunched() {
		PreferenceStore.getInstance().putBoolean(KEY_LAUNCHED, true);
	}

	/**
	 * Opens the screen in place of the caller.
	 */
	public static void launch(Activity activity, Class<?> target) {
		activity.startActivity(new Intent(activity, target));
		activity.finish();
	}
}
