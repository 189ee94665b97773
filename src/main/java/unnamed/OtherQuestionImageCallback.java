package unnamed;

/**
 * Shows a row's progress bar while the picture of another user's question loads.
 */
final class OtherQuestionImageCallback extends AnswerImageLoadCallback {

	OtherQuestionImageCallback(QuestionStatusHolder holder) {
		super(holder.imageProgress);
	}
}
