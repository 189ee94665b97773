package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a floor's picture into CircleFloorPopup, no wider than the screen.
 */
public final class FloorImageLoader {
	private final int maxWidth;

	public FloorImageLoader(Context context) {
		maxWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public void load(String url, ImageView imageView) {
		imageView.setMaxWidth(maxWidth);
		imageView.setAdjustViewBounds(true);
		ImageDisplayHelper.display(url, imageView);
	}
}
