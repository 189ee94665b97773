package unnamed;

/**
 * Hears from PsearchController: a result was adopted, or the results are to close.
 */
public interface PsearchStateListener {
	void onAdoptStateChanged();

	void onClose();
}
