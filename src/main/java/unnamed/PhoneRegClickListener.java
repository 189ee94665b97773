/*
 * One click handler for the phone registration fragment's buttons. It requests an SMS captcha,
 * submits the registration, opens the terms page in WebViewActivity, or switches to
 * DuoduoRegisterActivity. Submission reads the fragment's fields, runs the CommonUtils checks,
 * records the send time and fires registerByPhone. The PhoneRegCallback it passes reads that time
 * back on success. After any click, the fragment's inputs are reset.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.wenta.account.DuoduoRegisterActivity;
import com.jalsania.wenta.account.PhoneRegFragment;
import com.jalsania.wenta.webview.WebViewActivity;
import com.education.b.tools.R;

public final class PhoneRegClickListener implements OnClickListener {
	PhoneRegFragment fragment;

	public PhoneRegClickListener(PhoneRegFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_get_phone_captcha:
			PhoneRegFragment.requestCaptcha(fragment);
			break;

		case R.id.textView_commit:
			String password = PhoneRegFragment.getPasswordField(fragment).getText().toString();
			String smsCaptcha = PhoneRegFragment.getPhoneCaptchaField(fragment).getText().toString();
			String phoneNumber = PhoneRegFragment.getPhoneNumberField(fragment).getText().toString();
			String nickName = PhoneRegFragment.getNickNameField(fragment).getText().toString();
			// The && chain short-circuits, so checks after the first failure do not run; break
			// then skips the request but not the reset below.
			if (!(CommonUtils.isValidPhone(fragment.getActivity(), phoneNumber) && CommonUtils.checkPasswords(fragment.getActivity(),password, password) && CommonUtils
					.validateNickName(fragment.getActivity(), nickName)))
				break;
			String passwordMd5 = CommonUtils.md5(password);
			// Must be set before the request so PhoneRegCallback can measure elapsed time on
			// success.
			PhoneRegFragment.setLastSendTime(fragment, System.currentTimeMillis());
			NetworkRequests.registerByPhone(new FeedbackRequest("phoneNumberFindPwd", fragment.getActivity(), null),
					new PhoneRegCallback(this, password, passwordMd5), phoneNumber, CommonUtils.md5(password),
					smsCaptcha, nickName
					);
			break;
		case R.id.textView_wenta_deal:
			Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
			intent.putExtra("key_web_url", fragment.getString(R.string.text_fast_login_deal_url));
			intent.putExtra("key_web_title", fragment.getString(R.string.text_fast_login_deal_title));
			fragment.startActivity(intent);
			break;
		case R.id.button_register_phone_switch_register:
			Intent switchIntent = new Intent(fragment.getActivity(), DuoduoRegisterActivity.class);
			fragment.startActivity(switchIntent);// 跳到注册Activity
			fragment.getActivity().finish();// 关闭当前Activity
			break;
		}
		// Runs after every case, including an invalid submission and clicks on ids not listed
		// above.
		PhoneRegFragment.resetInputs(fragment);
	}
}
