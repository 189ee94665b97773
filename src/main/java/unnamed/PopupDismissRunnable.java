package unnamed;

/**
 * Closes an ActionPopup's window once its exit animation has run.
 */
final class PopupDismissRunnable implements Runnable {
	private final ActionPopup popup;

	PopupDismissRunnable(ActionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		if (popup.popupWindow != null) {
			popup.popupWindow.dismiss();
		}
	}
}
