/*
 * Phone registration form with phone, SMS captcha, password and nickname fields. Clicks go to one
 * PhoneRegClickListener, a watcher observes the phone field, and a hint text carries a tappable
 * login span. requestCaptcha checks the phone number, starts a 60-second countdown run by
 * CaptchaCountdown2 on the captcha button, and sends the SMS request with the image captcha stored
 * so far. Static getters and setters expose the fields, countdown, last send time and image
 * captcha to code holding a fragment reference.
 */
package com.jalsania.wenta.account;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.education.b.tools.R;

import unnamed.CaptchaCountdown2;
import unnamed.CaptchaInputListener;
import unnamed.CommonUtils;
import unnamed.LoginRedirectListener;
import unnamed.PhoneNumberWatcher;
import unnamed.PhoneRegClickListener;
import unnamed.PhoneCaptchaListener;
import unnamed.PhoneCaptchaResponseHandler;
import unnamed.BindingRelationShipsRequest;
import unnamed.NetworkRequests;

public class PhoneRegFragment extends BaseFragment {
	private EditText phoneNumberField, captchaField, passwordField, nickNameField;
	private TextView captchaButton, commitButton;
	private View rootView;
	private TextView dealText, phoneSwitchText, bindedHintView;
	private long lastSendTime;
	private String imageCaptcha;
	private int countdown;

	private View.OnClickListener clickListener = new PhoneRegClickListener(this);

	/**
	 * Public so it can be posted on and removed from captchaButton by setCountdownActive.
	 */
	public Runnable countdownTask = new CaptchaCountdown2(this);
	private CaptchaInputListener captchaListener = new PhoneCaptchaListener(this);

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_register_phone, null);

		passwordField = (EditText) rootView.findViewById(R.id.editText_wenta_password);
		phoneNumberField = (EditText) rootView.findViewById(R.id.editText_phone_num);
		captchaField = (EditText) rootView.findViewById(R.id.editText_phone_captcha);
		nickNameField = (EditText) rootView.findViewById(R.id.editText_nick_name);
		captchaButton = (TextView) rootView.findViewById(R.id.view_get_phone_captcha);
		commitButton = (TextView) rootView.findViewById(R.id.textView_commit);
		dealText = (TextView) rootView.findViewById(R.id.textView_wenta_deal);
		phoneSwitchText = (TextView) rootView.findViewById(R.id.button_register_phone_switch_register);
		bindedHintView = (TextView) rootView.findViewById(R.id.textView_register_phone_had_binded);

		commitButton.setOnClickListener(clickListener);
		captchaButton.setOnClickListener(clickListener);
		dealText.setOnClickListener(clickListener);
		phoneSwitchText.setOnClickListener(clickListener);

		String hadBindedText = getString(R.string.text_phone_already_used);
		SpannableString hadBindedHintString = new SpannableString(hadBindedText);
		// The text must contain "马上登录"; otherwise indexOf returns -1 and setSpan rejects the
		// negative start. The span runs from that marker to the end of the text.
		int pos = hadBindedText.indexOf("马上登录");
		hadBindedHintString.setSpan(new LoginRedirectListener(this), pos, hadBindedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bindedHintView.setText(hadBindedHintString);
		// Needed for the span set above to respond to taps.
		bindedHintView.setMovementMethod(new LinkMovementMethod());

		phoneNumberField.addTextChangedListener(new PhoneNumberWatcher(this));

		return rootView;
	}



	/**
	 * Static, so it works on any fragment reference; all four fields become not editable and lose
	 * focus.
	 */
	public static void resetInputs(final PhoneRegFragment fragment) {
		CommonUtils.setEditable(fragment.phoneNumberField, false);
		CommonUtils.setEditable(fragment.captchaField, false);
		CommonUtils.setEditable(fragment.passwordField, false);
		CommonUtils.setEditable(fragment.nickNameField, false);

		fragment.phoneNumberField.clearFocus();
		fragment.captchaField.clearFocus();
		fragment.passwordField.clearFocus();
		fragment.nickNameField.clearFocus();
	}


	/**
	 * 请求手机验证码
	 */
	public static void requestCaptcha(final PhoneRegFragment fragment) {
		final String phoneNumber = fragment.phoneNumberField.getText().toString();

		// An invalid number returns before the countdown starts, leaving the button enabled.
		if (!CommonUtils.isValidPhone(fragment.getActivity(), phoneNumber)) {
			return;
		}

		fragment.setCountdownActive(false);

		// The final flag is true here and false in FindPasswordActivity's request; imageCaptcha is
		// null until setImageCaptcha is called.
		NetworkRequests.sendPhoneCaptcha(new BindingRelationShipsRequest("phoneCaptcha", fragment.getActivity()), new PhoneCaptchaResponseHandler(fragment),
				phoneNumber, fragment.imageCaptcha, true);
	}

	/**
	 * 激活验证码按钮倒计时
	 */
	public final void setCountdownActive(final boolean active) {
		captchaButton.setEnabled(active);
		// Reset to 60 on both paths. Example: passing false shows the wait format with 60 and
		// posts the first tick after 1000 ms, while passing true restores the label and drops any
		// pending tick.
		countdown = 60;

		if (active) {
			captchaButton.setText(R.string.get_sms_captcha);
			captchaButton.removeCallbacks(countdownTask);
		} else {
			captchaButton.setText(String.format(getString(R.string.format_wait_for_next_captcha), countdown));
			captchaButton.postDelayed(countdownTask, 1000L);
		}

	}

	public static EditText getPhoneNumberField(PhoneRegFragment registerFragment) {
		return registerFragment.phoneNumberField;
	}

	public static EditText getPhoneCaptchaField(PhoneRegFragment registerFragment) {
		return registerFragment.captchaField;
	}

	public static EditText getPasswordField(PhoneRegFragment registerFragment) {
		return registerFragment.passwordField;
	}

	public static EditText getNickNameField(PhoneRegFragment registerFragment) {
		return registerFragment.nickNameField;
	}

	public static TextView getCaptchaButton(PhoneRegFragment registerFragment) {
		return registerFragment.captchaButton;
	}

	public static void setImageCaptcha(PhoneRegFragment registerFragment, String imageCaptcha) {
		registerFragment.imageCaptcha = imageCaptcha;
	}

	public static void setCountdown(PhoneRegFragment registerFragment, int countdown) {
		registerFragment.countdown = countdown;
	}

	public static int getCountdown(PhoneRegFragment registerFragment) {
		return registerFragment.countdown;
	}

	public static void setLastSendTime(PhoneRegFragment registerFragment, long lastSendTime) {
		registerFragment.lastSendTime = lastSendTime;
	}

	public static long getLastSendTime(PhoneRegFragment registerFragment) {
		return registerFragment.lastSendTime;
	}

	public static CaptchaInputListener getCaptchaListener(PhoneRegFragment registerFragment) {
		return registerFragment.captchaListener;
	}

	public static TextView getBindedHintView(PhoneRegFragment registerFragment) {
		return registerFragment.bindedHintView;
	}

}
