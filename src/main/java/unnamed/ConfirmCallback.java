package unnamed;

/**
 * Told when a TitleConfirmDialog closes (confirm, back or an outside touch).
 */
public interface ConfirmCallback {
	void onConfirm();
}
