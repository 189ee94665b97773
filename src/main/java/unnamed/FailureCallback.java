package unnamed;

/**
 * Told when a request failed, after its callback's own handling.
 */
public interface FailureCallback {
	void onFailure();
}
