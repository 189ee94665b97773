/*
 * Click listener that dismisses the given invite tips dialog, whichever view was clicked.
 */
package unnamed;

import android.view.View;

/**
 * Closes the invite tips dialog.
 */
final class InviteTipsConfirmListener implements View.OnClickListener {
	private final InviteTipsDialog dialog;

	InviteTipsConfirmListener(InviteTipsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismissDialog();
	}
}
