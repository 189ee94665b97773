package unnamed;

import java.util.Observer;

/**
 * Where collections are told of: the app's event bus, which carries a question collected (event
 * 25) or dropped (26) with its id.
 */
public final class CollectStateNotifier {
	private static final CollectStateNotifier instance = new CollectStateNotifier();

	public static CollectStateNotifier getInstance() {
		return instance;
	}

	public void register(Observer observer) {
		EventCenter.register(observer);
	}

	public void unregister(Observer observer) {
		EventCenter.unregister(observer);
	}
}
