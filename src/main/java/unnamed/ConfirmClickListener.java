package unnamed;

import android.view.View;

/**
 * The unfollow confirmed: the dialog's listener unfollows its row, and the dialog closes.
 */
final class ConfirmClickListener implements View.OnClickListener {
	private final UnfollowConfirmDialog dialog;

	ConfirmClickListener(UnfollowConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.confirmed = true;
		dialog.cancelled = false;
		dialog.listener.unfollow(dialog.position);
		dialog.dismissDialog();
	}
}
