package unnamed;

import android.content.DialogInterface;

/**
 * Every close of a TitleConfirmDialog ends here and tells its callback, if it has one.
 */
final class TitleDialogDismissListener implements DialogInterface.OnDismissListener {
	private TitleConfirmDialog dialog;

	TitleDialogDismissListener(TitleConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (dialog.callback != null) {
			dialog.callback.onConfirm();
		}
	}
}
