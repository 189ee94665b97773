package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Hears how one image load goes (UIL's ImageLoadingListener, with the url and view kept only
 * where a failure is reported).
 */
public interface CaptchaLoadListener {
	void onLoadingStarted();

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	void onLoadingComplete(Bitmap bitmap);

	void onLoadingCancelled();
}
