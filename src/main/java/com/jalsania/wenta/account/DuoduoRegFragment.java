/*
 * Username registration form. Creating the view inflates the form, sends the register button,
 * captcha image, agreement text and switch text to one DuoduoRegClickListener, and requests an
 * image captcha. submitRegistration reads the four fields, stops if the password pair or the
 * username fails validation, records the time in a static field, encrypts the password and sends
 * the register request, passing the encrypted value to RegisterSuccessCallback as well.
 */
package com.jalsania.wenta.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import unnamed.CommonUtils;
import unnamed.DuoduoRegClickListener;
import unnamed.CaptchaResponseHandler;
import unnamed.UsernameEditorListener;
import unnamed.RegisterSuccessCallback;
import unnamed.FeedbackRequest;
import unnamed.NetworkRequests;

public class DuoduoRegFragment extends BaseFragment {

	public ImageView captchaImage;
	private EditText passwordField, repeatPasswordField, usernameField, captchaField;
	private View rootView, registerButton;
	private TextView dealText, duoduoSwitchText;

	/**
	 * Static, so it is shared by every instance; it is set before the request goes out, so it
	 * records attempts rather than successes.
	 */
	private static long lastRegisterTime;

	public DuoduoRegFragment() {
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(false);
		optionsBuilder.cacheOnDisk(false);
		optionsBuilder.build();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout root's own layout params are not resolved
		// against the container.
		rootView = inflater.inflate(R.layout.fragment_register_duoduo, null);

		passwordField = (EditText) rootView.findViewById(R.id.editText_register_password);
		repeatPasswordField = (EditText) rootView.findViewById(R.id.editText_register_repeat_password);
		usernameField = (EditText) rootView.findViewById(R.id.editText_register_username);
		captchaField = (EditText) rootView.findViewById(R.id.editText_register_captcha);
		registerButton = rootView.findViewById(R.id.button_register_register);
		captchaImage = (ImageView) rootView.findViewById(R.id.imageView_register_captcha);
		dealText = (TextView) rootView.findViewById(R.id.textView_wenta_deal);
		duoduoSwitchText = (TextView) rootView.findViewById(R.id.button_register_duoduo_switch_register);

		registerButton.setOnClickListener(clickListener);
		captchaImage.setOnClickListener(clickListener);
		dealText.setOnClickListener(clickListener);
		duoduoSwitchText.setOnClickListener(clickListener);
		usernameField.setOnEditorActionListener(new UsernameEditorListener(this));

		requestCaptcha();
		return rootView;
	}

	/**
	 * A field initializer, so the listener exists before onCreateView attaches it to the four
	 * views.
	 */
	private View.OnClickListener clickListener = new DuoduoRegClickListener(this);

	public static void refreshCaptcha(DuoduoRegFragment fragment) {
		// Lets the click listener fetch a new captcha, for example when the captcha image is
		// tapped.
		fragment.requestCaptcha();
	}

	private void requestCaptcha() {
		// The same tag object is given to both the request and its response handler.
		XNetTag tag = new XNetTag("captcha4m");
		NetworkRequests.getCaptcha(tag, new CaptchaResponseHandler(this, tag));
	}

	/**
	 * 清除输入框焦点
	 */
	public final void resetInputFields() {
		CommonUtils.setEditable(passwordField, false);
		CommonUtils.setEditable(repeatPasswordField, false);
		CommonUtils.setEditable(usernameField, false);
		CommonUtils.setEditable(captchaField, false);

		passwordField.clearFocus();
		repeatPasswordField.clearFocus();
		usernameField.clearFocus();
		captchaField.clearFocus();
	}

	/**
	 * 提交注册申请
	 */
	public static void submitRegistration(final DuoduoRegFragment fragment) {
		final String password = fragment.passwordField.getText().toString(), repeatPassword = fragment.repeatPasswordField.getText()
				.toString(), username = fragment.usernameField.getText().toString(), captcha = fragment.captchaField.getText().toString();

		// Short-circuits: the username is not checked once the password pair fails, and either
		// failure returns before any network call.
		if (!CommonUtils.checkPasswords(fragment.getActivity(), password, repeatPassword)
				|| !CommonUtils.checkUsername(fragment.getActivity(), username)) {
			return;
		}

		lastRegisterTime = System.currentTimeMillis();

		// Encrypted once and reused, so the request and the success callback receive the same
		// string.
		final String encrypted = CommonUtils.encryptPassword(password);

		NetworkRequests.register(new FeedbackRequest("zhuce", fragment.getActivity(), fragment.getResources().getString(
				R.string.register_msg)), encrypted, username, captcha, new RegisterSuccessCallback(fragment, encrypted));

	}

	public static long getLastRegisterTime() {
		return lastRegisterTime;
	}

	public boolean busy = false;

}
