package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.CircleComment;

/**
 * A tap on a row that stands for a comment: a floor of a circle topic.
 */
final class CommentClickListener implements View.OnClickListener {
	private CircleCommentAdapter circleAdapter;
	private CircleComment circleComment;

	private AnswerListAdapter answerAdapter;
	private AnswerItem answerItem;
	private int position;

	/** An answer's comment button: opens the answer's chat. */
	CommentClickListener(AnswerListAdapter adapter, AnswerItem item, int position) {
		this.answerAdapter = adapter;
		this.answerItem = item;
		this.position = position;
	}

	CommentClickListener(CircleCommentAdapter adapter, CircleComment comment) {
		this.circleAdapter = adapter;
		this.circleComment = comment;
	}

	@Override
	public void onClick(View view) {
		if (answerAdapter != null) {
			AnswerListAdapter.openCommentChat(answerAdapter, answerItem.answer, true, position);
			return;
		}
		if (circleAdapter != null && circleAdapter.listener != null) {
			circleAdapter.listener.onCommentClick(circleComment);
		}
	}
}
