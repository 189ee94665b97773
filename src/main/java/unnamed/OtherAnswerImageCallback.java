package unnamed;

/**
 * Shows a row's progress bar while the picture of another user's answer loads.
 */
final class OtherAnswerImageCallback extends AnswerImageLoadCallback {

	OtherAnswerImageCallback(OtherAnswerHolder holder) {
		super(holder.imageProgress);
	}
}
