package unnamed;

import com.jalsania.wenta.network.entity.Answer;

/**
 * Marks an answer adopted anywhere in the app in the list that shows it.
 */
final class AnswerUpdateListener implements AnswerEventListener {
	private final AnswerListAdapter adapter;

	AnswerUpdateListener(AnswerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdopted(Answer answer) {
		for (AnswerItem item : adapter.items) {
			if (item.answer.isSameAnswer(answer)) {
				item.answer.isAdopted = true;
			}
		}
		adapter.notifyDataSetChanged();
	}
}
