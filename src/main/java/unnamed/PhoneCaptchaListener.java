package unnamed;

import com.jalsania.wenta.account.PhoneRegFragment;

/**
 * The image captcha for a phone registration: kept with the form, then the SMS code is asked for
 * again with it.
 */
public final class PhoneCaptchaListener implements CaptchaInputListener {
	private PhoneRegFragment fragment;

	public PhoneCaptchaListener(PhoneRegFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onInput(String captcha) {
		PhoneRegFragment.setImageCaptcha(fragment, captcha);
		PhoneRegFragment.requestCaptcha(fragment);
	}
}
