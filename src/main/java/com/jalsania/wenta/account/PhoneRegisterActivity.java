/*
 * Sets the phone registration layout after BaseActivity's setup, then attaches the back button,
 * found by id, to a listener built with this activity at construction.
 */
package com.jalsania.wenta.account;

import android.os.Bundle;
import android.view.View;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.BackClickListener3;

/**
 * Hosts the phone registration layout. Back-button handling is in BackClickListener3.
 */
public class PhoneRegisterActivity extends BaseActivity {

	private View backButton;
	private View.OnClickListener backListener = new BackClickListener3(this);


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);

		backButton = findViewById(R.id.button_register_back);

		backButton.setOnClickListener(backListener);
	}

}
