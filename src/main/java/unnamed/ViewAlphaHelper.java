package unnamed;

import android.view.View;

/**
 * Sets how opaque a view is drawn, 0 (invisible) to 1.
 */
public final class ViewAlphaHelper {

	public static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
