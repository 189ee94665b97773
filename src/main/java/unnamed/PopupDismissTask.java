package unnamed;

/**
 * Closes the cancel-collection popup once its panel has slid out.
 */
final class PopupDismissTask implements Runnable {
	private final CancelCollectPopup popup;

	PopupDismissTask(CancelCollectPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.popupWindow.dismiss();
	}
}
