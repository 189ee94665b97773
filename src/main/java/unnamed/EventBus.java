package unnamed;

/**
 * The event bus under the name the question screens use: it is EventCenter.
 */
public final class EventBus {

	public static EventCenter getInstance() {
		return EventCenter.getInstance();
	}

	public static void addObserver(java.util.Observer observer) {
		EventCenter.register(observer);
	}

	public static void removeObserver(java.util.Observer observer) {
		EventCenter.unregister(observer);
	}
}
