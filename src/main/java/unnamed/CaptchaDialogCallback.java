/*
 * Image loader listener for CaptchaDialog. It switches the hint between the get-captcha text while
 * loading and the change-captcha text afterwards, rendering both as HTML. It writes the dialog's
 * package-visible captchaHint and captchaReady fields directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;

import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class CaptchaDialogCallback implements ImageLoadingListener {
	private CaptchaDialog dialog;

	CaptchaDialogCallback(CaptchaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		dialog.captchaHint.setText(Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_get_captcha)));
		// Marks a load as in flight so CaptchaDialog ignores further hint taps.
		dialog.captchaReady = true;

	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		dialog.captchaHint.setText(Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_change_captcha)));
		// Failure, completion and cancellation all clear the flag, so in each case a tap on the
		// hint reloads the image.
		dialog.captchaReady = false;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		dialog.captchaHint.setText(Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_change_captcha)));
		dialog.captchaReady = false;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		dialog.captchaHint.setText(Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_change_captcha)));
		dialog.captchaReady = false;
	}
}
