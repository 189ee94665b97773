package unnamed;

/**
 * AnswerListAdapter2's listener for answers adopted elsewhere, such as in an answer's chat.
 */
final class CommentEventListener implements AnswerEventListener {
	private final AnswerUpdateListener update;

	CommentEventListener(AnswerListAdapter2 adapter) {
		update = new AnswerUpdateListener(adapter);
	}

	@Override
	public void onAdopted(com.jalsania.wenta.network.entity.Answer answer) {
		update.onAdopted(answer);
	}
}
