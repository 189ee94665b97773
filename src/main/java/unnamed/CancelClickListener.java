package unnamed;

import android.view.View;

/**
 * The unfollow called off: the dialog closes and nothing is sent.
 */
final class CancelClickListener implements View.OnClickListener {
	private final UnfollowConfirmDialog dialog;

	CancelClickListener(UnfollowConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.confirmed = false;
		dialog.cancelled = true;
		dialog.dismissDialog();
	}
}
