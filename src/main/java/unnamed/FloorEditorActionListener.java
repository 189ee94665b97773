package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key in the floor input jumps, as the confirm button does.
 */
final class FloorEditorActionListener implements TextView.OnEditorActionListener {
	private JumpCircleFloorPopup popup;

	FloorEditorActionListener(JumpCircleFloorPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		popup.jumpToFloor();
		return true;
	}
}
