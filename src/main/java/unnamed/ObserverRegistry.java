package unnamed;

import java.util.Observer;

/**
 * The app's event bus under the name the home list uses; EventCenter does the work.
 */
public final class ObserverRegistry {

	public static EventCenter getInstance() {
		return EventCenter.getInstance();
	}

	public static void init() {
		EventCenter.init();
	}

	public static void register(Observer observer) {
		EventCenter.register(observer);
	}

	public static void unregister(Observer observer) {
		EventCenter.unregister(observer);
	}
}
