/*
 * A listener for the image loader that turns one progress bar on when a picture load starts and
 * sets it to GONE when the load fails, completes or is cancelled, so the bar never outlasts the
 * load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows a row's progress bar while its picture loads.
 */
class AnswerImageLoadCallback implements ImageLoadingListener {
	private final ProgressBar progressBar;

	/**
	 * The holder's progressBar is read once, here, so it must be bound before this callback is
	 * built.
	 */
	AnswerImageLoadCallback(AnswerViewHolder holder) {
		this(holder.progressBar);
	}

	AnswerImageLoadCallback(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// GONE rather than INVISIBLE, so the finished bar gives up its space in the row.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		progressBar.setVisibility(View.GONE);
	}
}
