/*
 * Click listener that launches BindPhoneActivity from the owning BindPhoneDialog's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.account.BindPhoneActivity;

/**
 * Opens the bind-phone screen and closes the prompt.
 */
public final class BindPhoneConfirmListener implements View.OnClickListener {
	private BindPhoneDialog dialog;

	public BindPhoneConfirmListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The activity is started with the dialog's context field before the prompt is dismissed.
		dialog.context.startActivity(new Intent(dialog.context, BindPhoneActivity.class));
		dialog.dismissDialog();
	}
}
