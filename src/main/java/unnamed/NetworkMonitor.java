package unnamed;

/**
 * Holds the one listener told of connection changes; a list that goes clears it.
 */
public final class NetworkMonitor {
	private static final NetworkMonitor instance = new NetworkMonitor();
	private static Listener listener;

	public interface Listener {
		void onConnectionChanged(boolean connected);
	}

	public static NetworkMonitor getInstance() {
		return instance;
	}

	public static void setListener(Listener listener) {
		NetworkMonitor.listener = listener;
	}
}
