/*
 * Runs the dialog's callback action when the delete item is tapped; with a null callback the tap
 * does nothing.
 */
package unnamed;

import android.view.View;

/**
 * DeleteAnswerDialog's delete item: runs the dialog's action.
 */
final class DeleteClickListener implements View.OnClickListener {
	private final DeleteAnswerDialog dialog;

	DeleteClickListener(DeleteAnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.callback != null) {
			dialog.callback.onAction();
		}
	}
}
