package unnamed;

/**
 * A question row's tap, handed to the list's host with the row's position.
 */
final class QuestionItemCallback implements QuestionListener {
	private final MyQuestionAdapter adapter;
	private final int position;

	QuestionItemCallback(MyQuestionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onQuestionClick() {
		adapter.listener.onItemAction(position);
	}
}
