package com.jalsania.wenta.theme;

import android.app.Activity;

import com.education.b.tools.R;

/**
 * Gives a screen the app's theme before its content is set.
 */
public final class ThemeHelper {

	public static void init(Activity activity) {
		activity.setTheme(R.style.AppTheme);
	}
}
