package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * The app's event bus: every BaseActivity observes it, and a post reaches each of them.
 */
public final class EventCenter extends Observable {

	private static EventCenter instance;

	public static void init() {
		if (instance == null) {
			instance = new EventCenter();
		}
	}

	public static EventCenter getInstance() {
		init();
		return instance;
	}

	public static void register(Observer observer) {
		getInstance().addObserver(observer);
	}

	public static void unregister(Observer observer) {
		getInstance().deleteObserver(observer);
	}

	public void post(BusEvent event) {
		setChanged();
		notifyObservers(event);
	}
}
