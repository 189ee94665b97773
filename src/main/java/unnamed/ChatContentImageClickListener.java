package unnamed;

import android.view.View;

/**
 * Opens a chat's picture full screen: see ImageClickListener.
 */
final class ChatContentImageClickListener implements View.OnClickListener {
	private final ImageClickListener listener;

	ChatContentImageClickListener(ChatAdapter2 adapter, String url) {
		listener = new ImageClickListener(adapter, url);
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
}
