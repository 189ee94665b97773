package unnamed;

import android.view.View;

/**
 * Opens the picture of another user's question full screen, as ImageClickListener does.
 */
final class OtherQuestionImageClickListener implements View.OnClickListener {
	private final ImageClickListener listener;

	OtherQuestionImageClickListener(QuestionStatusHolder holder, String url) {
		listener = new ImageClickListener(holder, url);
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
}
