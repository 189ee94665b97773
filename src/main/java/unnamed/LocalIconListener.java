package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Watches the load of a bundled icon asset. When the app has no such asset, the same icon is
 * loaded from the server instead.
 */
public final class LocalIconListener implements ImageLoadingListener {
	private int first;
	private int second;
	private ImageView imageView;

	public LocalIconListener(int first, int second, ImageView imageView) {
		this.first = first;
		this.second = second;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ImageDisplayHelper.display(BubbleImageUtil.iconUrl(first, second), imageView, 0);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
