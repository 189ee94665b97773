package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The image loader (UIL's ImageLoader). a() gives the one instance.
 */
public final class KZ {
	private static final KZ instance = new KZ();

	public static KZ a() {
		return instance;
	}

	/** Sets the loader up; the first configuration stays. */
	public void a(La config) {
		ImageLoader.getInstance().init(config.configuration);
	}

	/** Loads uri with no view; the bitmap only reaches the listener. */
	public void a(String uri, KX options, final LV listener) {
		ImageLoader.getInstance().loadImage(uri, options.options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.a();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.a(imageUri, view, new Lp(failReason));
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.b();
			}
		});
	}
}
