package unnamed;

/**
 * Starts the session of a stored user: the server clock is read so that timed offers match it.
 */
public final class SessionManager {

	private static SessionManager instance = new SessionManager();

	public static SessionManager getInstance() {
		return instance;
	}

	public void start() {
		AppStatusManager.getInstance().syncServiceTime();
	}
}
