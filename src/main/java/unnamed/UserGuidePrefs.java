/*
 * Stores one-time guide flags in a private SharedPreferences file, opened once through the Core
 * application instance when the class loads. A missing key reads as true, meaning the guide still
 * needs showing. markShown writes false with commit, which saves synchronously before returning.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

public final class UserGuidePrefs {
	
	private static final String prefsName = CommonUtils.toPrefsName("USER_GUIDE");
	private static Context appContext = Core.getInstance();
	private static SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	private static SharedPreferences.Editor editor;

	public static boolean getFlag(String fragName) {

		// 查看sharepref中是否有过对应的fragment引导.
		return prefs.getBoolean(fragName, true);

	}

	public static boolean shouldShowGuide(Context context) {
		return prefs.getBoolean(getPrefKey(context), true);
	}

	public static void markShown(String key) {
		editor = prefs.edit();
		editor.putBoolean(key, false);
		editor.commit();
	}

	public static String getPrefKey(Context context) {
		return context.getResources().getString(R.string.new_user_guide_key);
	}
}
