package unnamed;

import android.view.View;

/**
 * Closes the language dialog with the language unchanged.
 */
final class LanguageCancelListener implements View.OnClickListener {
	private final LanguageSelectDialog dialog;

	LanguageCancelListener(LanguageSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
