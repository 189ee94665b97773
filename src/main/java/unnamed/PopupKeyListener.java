package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back key on a BasePopupWindow: consumed, and hides the popup when released.
 */
final class PopupKeyListener implements View.OnKeyListener {
	private BasePopupWindow popup;

	PopupKeyListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			popup.hide();
		}
		return true;
	}
}
