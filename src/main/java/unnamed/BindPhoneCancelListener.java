/*
 * Click listener that dismisses the BindPhoneDialog it was built with and does nothing else.
 */
package unnamed;

import android.view.View;

/**
 * Closes the bind-phone prompt.
 */
public final class BindPhoneCancelListener implements View.OnClickListener {
	private BindPhoneDialog dialog;

	public BindPhoneCancelListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismissDialog();
	}
}
