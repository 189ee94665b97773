/*
 * Keeps the popup's confirm button enabled only while its text field is non-empty, rechecking
 * after every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.education.b.tools.R;

/**
 * The confirm button of JumpCircleFloorPopup works only while a floor is typed.
 */
final class FloorInputWatcher implements TextWatcher {
	private JumpCircleFloorPopup popup;

	FloorInputWatcher(JumpCircleFloorPopup popup) {
		this.popup = popup;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the length counts, so a lone space enables it; the button is looked up in the
		// popup's contentView on each edit.
		popup.contentView.findViewById(R.id.button_circle_jump_comfirm).setEnabled(s.length() > 0);
	}
}
