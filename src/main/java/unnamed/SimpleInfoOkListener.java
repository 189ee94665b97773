package unnamed;

import android.view.View;

/**
 * OK button of SimpleInfoDialog2: closes the dialog.
 */
final class SimpleInfoOkListener implements View.OnClickListener {
	private SimpleInfoDialog2 dialog;

	SimpleInfoOkListener(SimpleInfoDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
