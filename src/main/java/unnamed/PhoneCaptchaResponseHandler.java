package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.PhoneRegFragment;

/**
 * Reply to the SMS code request of a phone registration. A failure gives the button back; the
 * server's asking for the image captcha, or turning a wrong one down, opens CaptchaDialog with a
 * new image, and a number already in use shows the hint that links to login. The tag toasts the
 * failure's detail.
 */
public final class PhoneCaptchaResponseHandler extends ApiCallback {
	private PhoneRegFragment fragment;

	public PhoneCaptchaResponseHandler(PhoneRegFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {
		fragment.setCountdownActive(true);
		int code = ((ApiException) error).getCode();
		if (CaptchaRequestCallback.asksForImageCaptcha(code)) {
			new CaptchaDialog(fragment.getActivity(), PhoneRegFragment.getCaptchaListener(fragment)).show();
		} else if (code == CaptchaRequestCallback.CODE_PHONE_USED) {
			PhoneRegFragment.getBindedHintView(fragment).setVisibility(View.VISIBLE);
		}
	}
}
