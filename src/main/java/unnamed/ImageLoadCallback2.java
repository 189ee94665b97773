/*
 * Image loading callback for a daily row. The parent class, given the progress bar, runs first on
 * each outcome; this class then puts the loaded bitmap, or the default daily picture on failure,
 * into the row's image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * A daily row's picture: the progress bar turns while it loads (AnswerImageLoadCallback); a
 * failure shows the default picture.
 */
final class ImageLoadCallback2 extends AnswerImageLoadCallback {
	private ImageView imageView;

	ImageLoadCallback2(DailyListAdapter adapter, ProgressBar progressBar, ImageView imageView) {
		super(progressBar);
		this.imageView = imageView;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The parent runs first, so its progress-bar handling happens before the picture changes.
		super.onLoadingFailed(imageUri, view, failReason);
		imageView.setImageResource(R.drawable.image_daily_default);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		super.onLoadingComplete(imageUri, view, bitmap);
		imageView.setImageBitmap(bitmap);
	}
}
