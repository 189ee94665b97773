package unnamed;

import android.app.Activity;

/**
 * Sizes for avatars and popups, in pixels.
 */
public final class AvatarHelper {

	public static int toPixels(int dp, Activity activity) {
		return CommonUtils.getDimension(dp, activity);
	}
}
