package unnamed;

/**
 * Shows a question row's progress bar while its picture loads.
 */
final class QuestionImageLoadListener extends AnswerImageLoadCallback {

	QuestionImageLoadListener(QuestionViewHolder holder) {
		super(holder.imageProgress);
	}
}
