package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows urls in image views, or only loads them, through UIL's ImageLoader once
 * ImageLoaderHelper.init has set it up. Calls without options use ImageLoaderHelper's default
 * ones.
 */
public final class ImageLoadManager {
	private static final ImageLoadManager instance = new ImageLoadManager();

	public static ImageLoadManager getInstance() {
		return instance;
	}

	public void display(String url, ImageView imageView, CaptchaOptions options, CaptchaLoadListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, options.options, new LoadListener(listener));
	}

	public void display(String url, ImageView imageView, CaptchaOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options.options);
	}

	public void display(String url, ImageView imageView, CaptchaLoadListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, new LoadListener(listener));
	}

	public void display(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	public void loadImage(String url, ImageView imageView) {
		display(url, imageView);
	}

	/**
	 * Loads with no view; the bitmap only reaches the listener.
	 */
	public void display(String url, CaptchaLoadListener listener) {
		ImageLoader.getInstance().loadImage(url, new LoadListener(listener));
	}

	public DiskCacheFactory getDiskCache() {
		return (DiskCacheFactory) ImageLoader.getInstance().getDiskCache();
	}

	/**
	 * Passes UIL's callbacks on to the app's listener.
	 */
	private static final class LoadListener implements ImageLoadingListener {
		private CaptchaLoadListener listener;

		LoadListener(CaptchaLoadListener listener) {
			this.listener = listener;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			listener.onLoadingStarted();
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			listener.onLoadingFailed(imageUri, view, failReason);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			listener.onLoadingComplete(loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			listener.onLoadingCancelled();
		}
	}
}
