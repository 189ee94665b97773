package com.jalsania.wenta.tables;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while the launch screen shows, so it is not dimmed before the tabs open.
 */
public final class LifecycleHelper {

	public static void init(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
