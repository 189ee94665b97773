package unnamed;

import android.view.View;

/**
 * Opens a chat's picture full screen: see ImageClickListener.
 */
final class ChatImageClickListener implements View.OnClickListener {
	private final ImageClickListener listener;

	ChatImageClickListener(ChatAdapter2 adapter, String url) {
		listener = new ImageClickListener(adapter, url);
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
}
