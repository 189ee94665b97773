package unnamed;

/**
 * Hears the filter view's confirm button.
 */
public interface QuestionFilterTogetherViewListener {
	void dismissByUser();
}
