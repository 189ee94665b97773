package unnamed;

/**
 * Closes a BasePopupWindow, or the home list's filter popup, once its hide animation has had its
 * time.
 */
final class DelayedDismissRunnable implements Runnable {
	private BasePopupWindow popup;

	DelayedDismissRunnable(BasePopupWindow popup) {
		this.popup = popup;
	}

	private FilterPopupWindow filterPopup;

	DelayedDismissRunnable(FilterPopupWindow popup) {
		this.filterPopup = popup;
	}

	@Override
	public void run() {
		if (filterPopup != null) {
			filterPopup.dismissWithoutAnimation();
			return;
		}
		popup.destroyPopup();
	}
}
