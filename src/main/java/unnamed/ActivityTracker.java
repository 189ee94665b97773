package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, newest last.
 */
public final class ActivityTracker {

	private static List<Activity> activities = new ArrayList<Activity>();

	public static void reset() {
		activities.clear();
	}

	public static void push(Activity activity) {
		activities.add(activity);
	}

	public static void pop(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * The simple class name of the newest screen, or "" with none open.
	 */
	public static String getTopName() {
		if (activities.isEmpty()) {
			return "";
		}
		return activities.get(activities.size() - 1).getClass().getSimpleName();
	}
}
