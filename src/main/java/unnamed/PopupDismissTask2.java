package unnamed;

/**
 * Closes the super card popup once its panel has slid out.
 */
final class PopupDismissTask2 implements Runnable {
	private final SuperCardPopup popup;

	PopupDismissTask2(SuperCardPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.popupWindow.dismiss();
	}
}
