package com.jalsania.wenta.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.account.FindPasswordActivity;
import com.jalsania.wenta.account.PhoneRegisterActivity;
import com.education.b.tools.R;

import unnamed.CommonUtils;
import unnamed.LoginSubmitCallback;

/**
 * Login with a duoduo number, phone or username and the password; LoginInfoView offers the account
 * registered on this device. The back label comes in KEY_TITLE_BUTTON_BACK_TEXT and a number to
 * fill in in KEY_LOGIN_PHONE_NUMBER. Once signed in it closes back to its caller.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText accountField, passwordField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Button backButton = (Button) findViewById(R.id.button_back);
		String backText = getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT");
		if (backText != null) {
			backButton.setText(backText);
		}
		accountField = (EditText) findViewById(R.id.editText_login_account);
		passwordField = (EditText) findViewById(R.id.editText_login_password);
		String phone = getIntent().getStringExtra("KEY_LOGIN_PHONE_NUMBER");
		if (phone != null) {
			accountField.setText(phone);
		}
		backButton.setOnClickListener(this);
		findViewById(R.id.button_login).setOnClickListener(this);
		findViewById(R.id.textView_login_register).setOnClickListener(this);
		findViewById(R.id.textView_login_find_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.button_login:
			CommonUtils.login(accountField.getText().toString(), CommonUtils.encryptPassword(passwordField.getText().toString()),
					new LoginSubmitCallback(this), true, this);
			break;
		case R.id.textView_login_register:
			// The registration screens come back here through a new login screen.
			startActivity(new Intent(this, PhoneRegisterActivity.class));
			finish();
			break;
		case R.id.textView_login_find_password:
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		}
	}

	/**
	 * Logs in with the account the view shows, by its stored password hash.
	 */
	public static void chooseAccount(LoginActivity activity, LoginInfoView view) {
		activity.accountField.setText(view.getAccount());
		CommonUtils.login(view.getAccount(), view.getPasswordHash(), new LoginSubmitCallback(activity), true, activity);
	}
}
