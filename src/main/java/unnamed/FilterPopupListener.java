package unnamed;

/**
 * Hears FilterPopupController's popup open, and close with the selection confirmed or cancelled.
 */
public interface FilterPopupListener {
	void onPopupShown();

	void onPopupConfirmed();

	void onPopupCancelled();
}
