package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.wenta.question.QuestionActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * The photo a question starts with, loaded from its url, becomes the question's photo.
 */
public final class ImageLoadListener implements CaptchaLoadListener {
	private final QuestionActivity activity;

	public ImageLoadListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(Bitmap bitmap) {
		activity.setPhoto(bitmap);
	}

	@Override
	public void onLoadingCancelled() {
	}
}
