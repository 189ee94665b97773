package com.jalsania.wenta.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.LoginInfoClickListener;
import unnamed.PreferenceStore;

/**
 * The account registered on this device (cache_n, with its password hash in cache_m), shown on
 * the login screen; a tap offers to log in with it. Hidden when there is none.
 */
public class LoginInfoView extends TextView {

	public LoginInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (TextUtils.isEmpty(getAccount())) {
			setVisibility(GONE);
		} else {
			setText(context.getString(R.string.text_login_cached_account, getAccount()));
		}
		setOnClickListener(new LoginInfoClickListener(this));
	}

	public String getAccount() {
		return PreferenceStore.getInstance().getString("cache_n", null);
	}

	public String getPasswordHash() {
		return PreferenceStore.getInstance().getString("cache_m", null);
	}
}
