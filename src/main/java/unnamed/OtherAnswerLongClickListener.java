/*
 * On a long press, opens a ReportOwner for the answer under the type "answer" and the answer's id,
 * placed at the stored anchor view rather than at the pressed view.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.Answer;

/**
 * A long press on someone else's answer offers to report it.
 */
final class OtherAnswerLongClickListener implements View.OnLongClickListener {
	private final AnswerListAdapter adapter;
	private final Answer answer;
	private final View anchor;

	OtherAnswerLongClickListener(AnswerListAdapter adapter, Answer answer, View anchor) {
		this.adapter = adapter;
		this.answer = answer;
		this.anchor = anchor;
	}

	@Override
	public boolean onLongClick(View view) {
		new ReportOwner(adapter.context, "answer", String.valueOf(answer.aId)).showAt(anchor);
		// Returning true consumes the long press, so no click fires after it.
		return true;
	}
}
