/*
 * A tap on a comment's like control passes the adapter and that comment to
 * DailyCommentAdapter.supportComment.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.DailyComment;

/**
 * Likes a daily comment.
 */
final class CommentZanClickListener implements View.OnClickListener {
	private DailyCommentAdapter adapter;
	private DailyComment comment;

	CommentZanClickListener(DailyCommentAdapter adapter, DailyComment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// Each listener holds a single comment, so the static call gets both explicitly.
		DailyCommentAdapter.supportComment(adapter, comment);
	}
}
