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
			String passwordOut = PhoneRegFragment.getPasswordField(fragment).getText().toString();
			String newMobile = PhoneRegFragment.getPhoneCaptchaField(fragment).getText().toString();
			String phonNum = PhoneRegFragment.getPhoneNumberField(fragment).getText().toString();
			String nikeName = PhoneRegFragment.getNickNameField(fragment).getText().toString();
			if (!(CommonUtils.isValidPhone(fragment.getActivity(), phonNum) && CommonUtils.checkPasswords(fragment.getActivity(),passwordOut, passwordOut) && CommonUtils
					.validateNickName(fragment.getActivity(), nikeName)))
				break;
			String passwordInMd5 = CommonUtils.md5(passwordOut);
			PhoneRegFragment.setLastSendTime(fragment, System.currentTimeMillis());
			NetworkRequests.registerByPhone(new FeedbackRequest("phoneNumberFindPwd", fragment.getActivity(), null),
					new PhoneRegCallback(this, passwordOut, passwordInMd5), phonNum, CommonUtils.md5(passwordOut),
					newMobile, nikeName
					);
			break;
		case R.id.textView_wenta_deal:
			Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
			intent.putExtra("key_web_url", fragment.getString(R.string.text_fast_login_deal_url));
			intent.putExtra("key_web_title", fragment.getString(R.string.text_fast_login_deal_title));
			fragment.startActivity(intent);
			break;
		case R.id.button_register_phone_switch_register:
			Intent intent1 = new Intent(fragment.getActivity(), DuoduoRegisterActivity.class);
			fragment.startActivity(intent1);// 跳到注册Activity
			fragment.getActivity().finish();// 关闭当前Activity
			break;
		}
		PhoneRegFragment.resetInputs(fragment);
	}
}
