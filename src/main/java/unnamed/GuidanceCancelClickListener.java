package unnamed;

import android.view.View;

/**
 * Cancel view of SearchGuidanceDialog: closes the guide.
 */
final class GuidanceCancelClickListener implements View.OnClickListener {
	private SearchGuidanceDialog dialog;

	GuidanceCancelClickListener(SearchGuidanceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
