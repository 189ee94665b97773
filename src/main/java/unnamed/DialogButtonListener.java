package unnamed;

/**
 * Receives ConfirmDialog's button taps: left = confirm, right = cancel.
 */
public interface DialogButtonListener {
	void onButtonLeft();

	void onButtonRight();
}
