package unnamed;

import com.jalsania.wenta.network.entity.Answer;

/**
 * Shows the adopted badge in the chat once its answer is adopted.
 */
final class ChatAnswerEventListener implements AnswerEventListener {
	private final ChatAdapter2 adapter;

	ChatAnswerEventListener(ChatAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdopted(Answer answer) {
		if (adapter.answer != null && adapter.answer.isSameAnswer(answer)) {
			adapter.answer.isAdopted = true;
			adapter.notifyDataSetChanged();
		}
	}
}
