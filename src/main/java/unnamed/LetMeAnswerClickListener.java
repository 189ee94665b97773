/*
 * Click listener bound to one question row; a click hands that question to the adapter's click
 * listener through jumpToAnswer.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.Question;

/**
 * A row's "我要回答": opens the question to answer it.
 */
final class LetMeAnswerClickListener implements View.OnClickListener {
	private final QuestionListAdapter adapter;
	private final Question item;

	LetMeAnswerClickListener(QuestionListAdapter adapter, Question item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		adapter.clickListener.jumpToAnswer(item);
	}
}
