package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.FindPasswordActivity;

/**
 * Reply to the SMS code request of a password reset. A failure gives the button back, and the
 * server's asking for the image captcha, or turning a wrong one down, opens CaptchaDialog with a
 * new image. The tag toasts the failure's detail.
 */
public final class CaptchaRequestCallback extends ApiCallback {
	/**
	 * The server's codes for "a resend needs the image captcha", "the image captcha is wrong" and
	 * "the number is in use".
	 */
	static final int CODE_NEED_IMAGE_CAPTCHA = -105, CODE_WRONG_IMAGE_CAPTCHA = -102, CODE_PHONE_USED = -104;

	/** The failures that open CaptchaDialog: a captcha asked for, or a wrong one turned down. */
	static boolean asksForImageCaptcha(int code) {
		return code == CODE_NEED_IMAGE_CAPTCHA || code == CODE_WRONG_IMAGE_CAPTCHA;
	}

	private FindPasswordActivity activity;

	public CaptchaRequestCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {
		activity.setCountdownActive(true);
		if (asksForImageCaptcha(((ApiException) error).getCode())) {
			new CaptchaDialog(activity, FindPasswordActivity.getCaptchaListener(activity)).show();
		}
	}
}
