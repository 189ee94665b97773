package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image loader's running tasks: cancel stops the one loading into a view, so a recycled row
 * never gets an earlier row's picture.
 */
public final class ImageTaskManager {
	private static final ImageTaskManager instance = new ImageTaskManager();

	public static ImageTaskManager getInstance() {
		return instance;
	}

	public void cancel(ImageView imageView) {
		ImageLoader.getInstance().cancelDisplayTask(imageView);
	}
}
