package com.jalsania.wenta.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.BindPhoneCallback;
import unnamed.BindingRelationShipsRequest;
import unnamed.CommonUtils;
import unnamed.FeedbackRequest;
import unnamed.NetworkRequests;

/**
 * Binds a phone to the signed-in user: the number gets an SMS code, and number and code bind it.
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneNumberField, captchaField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		phoneNumberField = (EditText) findViewById(R.id.editText_phone_num);
		captchaField = (EditText) findViewById(R.id.editText_phone_captcha);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.view_get_phone_captcha).setOnClickListener(this);
		findViewById(R.id.textView_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneNumberField.getText().toString();
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.view_get_phone_captcha:
			// A number to bind must not be in use yet, as for a registration.
			if (CommonUtils.isValidPhone(this, phone)) {
				NetworkRequests.sendPhoneCaptcha(new BindingRelationShipsRequest("phoneCaptcha", this), null, phone, null, true);
			}
			break;
		case R.id.textView_commit:
			if (CommonUtils.isValidPhone(this, phone)) {
				NetworkRequests.bindPhone(new FeedbackRequest("bindPhone", this, null), new BindPhoneCallback(this, phone), phone,
						captchaField.getText().toString());
			}
			break;
		}
	}
}
