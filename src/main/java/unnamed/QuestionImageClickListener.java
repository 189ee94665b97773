package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.Question;

/**
 * Opens a question row's picture full screen, as ImageClickListener does.
 */
final class QuestionImageClickListener implements View.OnClickListener {
	private final ImageClickListener listener;

	QuestionImageClickListener(QuestionViewHolder holder, String url, Question question) {
		listener = new ImageClickListener(holder, url);
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
}
