package com.jalsania.wenta.strings;

import android.app.Activity;
import android.os.Build;

import com.education.b.tools.R;

/**
 * Colours the status bar in the app's colour.
 */
public final class StatusBarHelper {

	public static void init(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.blue_dark));
		}
	}
}
