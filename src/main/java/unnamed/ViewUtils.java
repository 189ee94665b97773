package unnamed;

import android.content.Context;
import android.util.TypedValue;

import java.io.File;

/**
 * The camera's working file and unit sizes.
 */
public final class ViewUtils {

	/**
	 * The one image the camera, the gallery pick and the crop hand on to each other.
	 */
	public static File getTempImageFile(Context context) {
		return new File(context.getCacheDir(), "camera_temp.jpg");
	}

	public static int dipToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
