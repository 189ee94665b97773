package unnamed;

/**
 * A request tag that is told when its request fails (already on the handler's thread), so it can
 * end what it showed at the start.
 */
public interface FailureNotifyTag {
	void onRequestFailure();
}
