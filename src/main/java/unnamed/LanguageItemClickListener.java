package unnamed;

import android.view.View;

import com.jalsania.wenta.util.voicerecognizer.view.LanguageSelectItem;

/**
 * A language tapped in the dialog is chosen, and the dialog closes.
 */
final class LanguageItemClickListener implements View.OnClickListener {
	private final LanguageSelectDialog dialog;
	private final LanguageSelectItem item;

	LanguageItemClickListener(LanguageSelectDialog dialog, LanguageSelectItem item) {
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onLanguageSelected((String) item.getTag(), item.getText().toString());
		dialog.dismissDialog();
	}
}
