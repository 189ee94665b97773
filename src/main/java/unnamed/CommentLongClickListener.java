/*
 * Long-click listener that forwards a floor and its saved view to the CircleCommentAdapter's
 * listener, if any.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.CircleComment;

/**
 * A long press on a floor of a circle topic.
 */
final class CommentLongClickListener implements View.OnLongClickListener {
	private CircleCommentAdapter adapter;
	private CircleComment comment;
	private View view;

	CommentLongClickListener(CircleCommentAdapter adapter, CircleComment comment, View view) {
		this.adapter = adapter;
		this.comment = comment;
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		// With no listener, returning false leaves the long press unconsumed, so normal click
		// handling may continue.
		if (adapter.listener == null) {
			return false;
		}
		adapter.listener.onCommentLongClick(comment, view);
		return true;
	}
}
