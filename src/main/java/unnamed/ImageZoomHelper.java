package unnamed;

import android.widget.ImageView;

/**
 * Fits a previewed picture into its view, so that all of it shows before any zoom.
 */
public final class ImageZoomHelper {

	public ImageZoomHelper(ImageView imageView) {
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
