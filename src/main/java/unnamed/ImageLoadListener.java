/*
 * Image loading listener that passes the bitmap of a finished load to the question activity as its
 * photo. Start, failure and cancel do nothing, so a failed load leaves the photo as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.wenta.question.QuestionActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The photo a question starts with, loaded from its url, becomes the question's photo.
 */
public final class ImageLoadListener implements ImageLoadingListener {
	private final QuestionActivity activity;

	public ImageLoadListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The bitmap is passed on as received; the view argument is not used.
		activity.setPhoto(bitmap);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
