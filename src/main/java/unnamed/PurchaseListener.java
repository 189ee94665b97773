package unnamed;

/**
 * Hears the purchase view's close button, to take the view away.
 */
public interface PurchaseListener {
	void onClose();
}
