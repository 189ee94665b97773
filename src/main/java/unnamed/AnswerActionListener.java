package unnamed;

/**
 * Hears a tap on a row of the user's lists (questions, answers, collections), by the row's
 * position in the list's data.
 */
public interface AnswerActionListener {
	void onItemAction(int position);
}
