package unnamed;

import android.view.View;

/**
 * Opens the picture of another user's answer full screen, as ImageClickListener does.
 */
final class OtherAnswerImageClickListener implements View.OnClickListener {
	private final ImageClickListener listener;

	OtherAnswerImageClickListener(OtherAnswerHolder holder, String url) {
		listener = new ImageClickListener(holder, url);
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
}
