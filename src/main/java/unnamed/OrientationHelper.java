package unnamed;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held and tells callback the angle, in degrees.
 */
public final class OrientationHelper {
	public OrientationListener callback;
	public final OrientationEventListener eventListener;

	public OrientationHelper(Activity activity) {
		eventListener = new OrientationEventListener(activity) {
			@Override
			public void onOrientationChanged(int orientation) {
				if (callback != null && orientation != ORIENTATION_UNKNOWN) {
					callback.onOrientationChanged(orientation);
				}
			}
		};
	}
}
