package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * A daily row's picture: the progress bar turns while it loads; a failure shows the default
 * picture.
 */
final class ImageLoadCallback2 implements CaptchaLoadListener {
	private ProgressBar progressBar;
	private ImageView imageView;

	ImageLoadCallback2(DailyListAdapter adapter, ProgressBar progressBar, ImageView imageView) {
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		imageView.setImageResource(R.drawable.image_daily_default);
	}

	@Override
	public void onLoadingComplete(Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingCancelled() {
		progressBar.setVisibility(View.GONE);
	}
}
