package unnamed;

import android.view.View;

/**
 * A tap on an ActionPopup item closes the popup and runs the item's own listener, if any.
 */
final class PopupItemClickListener implements View.OnClickListener {
	private final ActionPopup popup;
	private final View.OnClickListener listener;

	PopupItemClickListener(ActionPopup popup, View.OnClickListener listener) {
		this.popup = popup;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		if (listener != null) {
			listener.onClick(view);
		}
	}
}
