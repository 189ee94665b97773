package unnamed;

/**
 * Told how a save went, as a message to show (SaveResultRunnable).
 */
public interface SaveCallback {
	void onSaveResult(String message);
}
