package unnamed;

import android.view.View;

/**
 * The question part of a row, tapped: the holder's listener hears it.
 */
final class QuestionLayoutClickListener implements View.OnClickListener {
	private final QuestionViewHolder holder;

	QuestionLayoutClickListener(QuestionViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.listener.onQuestionClick();
	}
}
