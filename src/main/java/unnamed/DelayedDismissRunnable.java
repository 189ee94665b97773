package unnamed;

/**
 * Closes a BasePopupWindow once its hide animation has had its time.
 */
final class DelayedDismissRunnable implements Runnable {
	private BasePopupWindow popup;

	DelayedDismissRunnable(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.destroyPopup();
	}
}
