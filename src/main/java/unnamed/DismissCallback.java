package unnamed;

/**
 * Told when a BaseDialog has been dismissed, however it was closed.
 */
public interface DismissCallback {
	void onDismissed();
}
