package unnamed;

import android.view.View;

/**
 * A tap on a sent answer's row opens its chat.
 */
final class ItemClickListener implements View.OnClickListener {
	private final AnswerListAdapter adapter;
	private final AnswerItem item;
	private final int position;

	ItemClickListener(AnswerListAdapter adapter, AnswerItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		AnswerListAdapter.openCommentChat(adapter, item.answer, false, position);
	}
}
