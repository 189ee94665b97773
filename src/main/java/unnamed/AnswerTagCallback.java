package unnamed;

/**
 * An answer row's tap, handed to the list's host with the row's position.
 */
final class AnswerTagCallback {
	private final MyAnswerAdapter adapter;
	private final int position;

	AnswerTagCallback(MyAnswerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	void onItemClick() {
		adapter.listener.onItemAction(position);
	}
}
