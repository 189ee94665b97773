/*
 * Hides the fragment's "number already in use" hint after each edit of the watched field; the
 * other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalsania.wenta.account.PhoneRegFragment;

/**
 * Hides the "number already in use" hint once the number is edited.
 */
public final class PhoneNumberWatcher implements TextWatcher {
	private PhoneRegFragment fragment;

	public PhoneNumberWatcher(PhoneRegFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Runs on every change, even one that ends with the same number;
		// PhoneCaptchaResponseHandler shows the hint again when the server reports the number is
		// in use.
		PhoneRegFragment.getBindedHintView(fragment).setVisibility(View.GONE);
	}
}
