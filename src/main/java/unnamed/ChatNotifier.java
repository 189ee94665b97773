package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells the open chats that chats changed (a chat sent or arrived).
 */
public final class ChatNotifier extends Observable {
	private static final ChatNotifier instance = new ChatNotifier();

	public static ChatNotifier getInstance() {
		return instance;
	}

	public static void register(Observer observer) {
		instance.addObserver(observer);
	}

	public static void unregister(Observer observer) {
		instance.deleteObserver(observer);
	}
}
