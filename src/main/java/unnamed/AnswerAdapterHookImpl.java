package unnamed;

import com.jalsania.wenta.network.entity.Answer;

/**
 * Takes an answer deleted on the server out of the list.
 */
final class AnswerAdapterHookImpl implements AnswerHostCallback {
	private final AnswerListAdapter adapter;

	AnswerAdapterHookImpl(AnswerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAnswerDeleted(Answer answer) {
		for (int i = 0; i < adapter.items.size(); i++) {
			if (adapter.items.get(i).answer.isSameAnswer(answer)) {
				adapter.items.remove(i);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}
}
