package unnamed;

import android.view.View;

/**
 * A tap on a sent answer's row in AnswerListAdapter2 opens its chat.
 */
final class AnswerClickListener implements View.OnClickListener {
	private AnswerListAdapter2 adapter;
	private AnswerItem item;
	private int position;

	/** A row of the user's answers (MyAnswerAdapter): its holder's callback names the row. */
	private AnswerViewHolder holder;

	AnswerClickListener(AnswerViewHolder holder) {
		this.holder = holder;
	}

	AnswerClickListener(AnswerListAdapter2 adapter, AnswerItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (holder != null) {
			holder.tagCallback.onItemClick();
			return;
		}
		adapter.openCommentChat(item.answer, false, position);
	}
}
