/*
 * Key listener for a BaseDialog that swallows every Back key event and lets all other keys
 * through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key of a BaseDialog: consumed, and dismisses the dialog only when dismissEnabled.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
	private BaseDialog dialog;
	private boolean dismissEnabled;

	BackKeyListener(BaseDialog dialog, boolean dismissEnabled) {
		this.dialog = dialog;
		this.dismissEnabled = dismissEnabled;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Other keys return false, so the dialog still handles them itself.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// Acting only on ACTION_UP dismisses once per press, not on both down and up.
		if (dismissEnabled && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismissDialog();
		}
		return true;
	}
}
