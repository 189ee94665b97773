package unnamed;

/**
 * Hears a tap on a question row's content.
 */
public interface QuestionListener {
	void onQuestionClick();
}
