/*
 * Shows a dialog holding a captcha image, a hint text and an input box. The image starts loading
 * as soon as the dialog is built, and confirm hands the typed text to a CaptchaInputListener.
 * CaptchaDialogCallback, registered as the image loader listener, updates the hint and the
 * captchaReady flag. That flag decides whether tapping the hint reloads the image.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 验证码对话框
 */
public final class CaptchaDialog implements OnClickListener {
	Dialog dialog;
	private CaptchaInputListener listener;
	private ImageLoadingListener captchaListener;
	TextView captchaHint;
	private ImageView captchaImage;
	private EditText captchaInput;
	private DisplayImageOptions options;

	/**
	 * Set by CaptchaDialogCallback: true from the start of a load until it completes, fails or is
	 * cancelled, so hint taps during a load do not start another one.
	 */
	boolean captchaReady;

	public CaptchaDialog(Context context, CaptchaInputListener listener) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// Both caches are off so every load fetches the image again instead of reusing an earlier
		// captcha.
		builder.cacheInMemory(false);
		builder.cacheOnDisk(false);
		this.options = builder.build();
		captchaReady = false;
		captchaListener = new CaptchaDialogCallback(this);

		dialog = new Dialog(context, R.style.dialog);
		RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.dialog_captcha, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogLayout);

		this.listener = listener;

		dialogLayout.findViewById(R.id.button_dialog_confirm).setOnClickListener(this);
		dialogLayout.findViewById(R.id.button_dialog_cancel).setOnClickListener(this);
		dialogLayout.findViewById(R.id.textView_captcha_dialog).setOnClickListener(this);

		captchaHint = (TextView) dialogLayout.findViewById(R.id.textView_captcha_dialog);
		captchaImage = (ImageView) dialogLayout.findViewById(R.id.imageView_captcha_dialog);
		captchaInput = (EditText) dialogLayout.findViewById(R.id.editText_captcha_dialog);

		// Loading begins in the constructor, before show is called, and needs captchaImage
		// assigned above.
		loadCaptcha();
	}

	private void loadCaptcha() {
		ImageDisplayHelper.display(NetworkRequests.getCaptchaUrl(), captchaImage, options, captchaListener);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_dialog_cancel:
			dialog.dismiss();
			break;

		case R.id.button_dialog_confirm:
			// The text is passed exactly as typed, even when empty; this class does no checking.
			listener.onInput(captchaInput.getText().toString());
			dialog.dismiss();
			break;

		case R.id.textView_captcha_dialog:
			if (!captchaReady)
				loadCaptcha();
		}
	}

	public final void show() {
		dialog.show();
	}

}
