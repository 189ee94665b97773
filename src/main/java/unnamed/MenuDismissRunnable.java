package unnamed;

/**
 * Closes CircleMenuPopup's window once its exit animation has played.
 */
final class MenuDismissRunnable implements Runnable {
	private CircleMenuPopup popup;

	MenuDismissRunnable(CircleMenuPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		if (popup.popupWindow != null) {
			popup.popupWindow.dismiss();
		}
	}
}
