package unnamed;

/**
 * Hears how an item the user sent (an answer, an addition to a question, a chat) fares; the item
 * is matched to its row by content. Its picture's url arrives first, then one of: sent (the row
 * goes to state 1), failed and may be resent (state 2), or refused by the server with its message,
 * to be edited (state 3).
 */
public interface AnswerListener {
	void onImageUpdated(Object item);

	void onSent(Object item);

	void onFailed(Object item);

	void onRefused(Object item, String message);
}
