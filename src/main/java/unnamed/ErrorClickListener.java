package unnamed;

import android.view.View;

/**
 * A tap on an answer that failed to go out sends it again.
 */
final class ErrorClickListener implements View.OnClickListener {
	private final AnswerListAdapter adapter;
	private final AnswerItem item;

	ErrorClickListener(AnswerListAdapter adapter, AnswerItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		item.state = 0;
		adapter.notifyDataSetChanged();
		AnswerSender.send(adapter.question, item.answer);
	}
}
