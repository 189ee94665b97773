package unnamed;

import android.view.View;

/**
 * A tap on an answer the server refused, in AnswerListAdapter2: back into the input to edit.
 */
final class FailedAnswerClickListener implements View.OnClickListener {
	private final RetryClickListener retry;

	FailedAnswerClickListener(AnswerListAdapter2 adapter, AnswerItem item) {
		retry = new RetryClickListener(adapter, item);
	}

	@Override
	public void onClick(View view) {
		retry.onClick(view);
	}
}
