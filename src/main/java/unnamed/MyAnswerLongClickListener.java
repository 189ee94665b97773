/*
 * Long-press listener for one's own answer: it builds a new answer menu on the adapter's context,
 * sets the answer and the adapter's callback, and shows the menu at the anchor view.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.Answer;

/**
 * A long press on one's own answer offers to delete it (AnswerMenuHelper).
 */
final class MyAnswerLongClickListener implements View.OnLongClickListener {
	private final AnswerListAdapter adapter;
	private final Answer answer;
	private final View anchor;

	MyAnswerLongClickListener(AnswerListAdapter adapter, Answer answer, View anchor) {
		this.adapter = adapter;
		this.answer = answer;
		this.anchor = anchor;
	}

	@Override
	public boolean onLongClick(View view) {
		AnswerMenuHelper menu = new AnswerMenuHelper(adapter.context);
		menu.answer = answer;
		menu.callback = adapter.adapterCallback;
		menu.showMenu(anchor);
		// Returning true consumes the long press, so no click follows.
		return true;
	}
}
