package unnamed;

import com.jalsania.wenta.account.FindPasswordActivity;

/**
 * The image captcha for a password reset: kept with the form, then the SMS code is asked for
 * again with it.
 */
public final class FindPasswordCaptchaListener implements CaptchaInputListener {
	private FindPasswordActivity activity;

	public FindPasswordCaptchaListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInput(String captcha) {
		FindPasswordActivity.setImageCaptcha(activity, captcha);
		FindPasswordActivity.sendCaptcha(activity);
	}
}
