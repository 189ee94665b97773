package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Redraws the chat when ChatNotifier tells of a change.
 */
final class ChatUpdateObserver implements Observer {
	private final ChatAdapter2 adapter;

	ChatUpdateObserver(ChatAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void update(Observable observable, Object data) {
		adapter.notifyDataSetChanged();
	}
}
