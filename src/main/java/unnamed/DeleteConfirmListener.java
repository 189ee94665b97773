package unnamed;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The confirm before a recording is deleted: confirm deletes it. Built by an answer's menu
 * (DeleteClickListener2), confirm deletes the answer on the server and then in its list.
 */
public final class DeleteConfirmListener implements DialogButtonListener {
	private final AudioPrePlayClickListener listener;
	private DeleteClickListener2 answerMenu;

	public DeleteConfirmListener(AudioPrePlayClickListener listener) {
		this.listener = listener;
	}

	public DeleteConfirmListener(DeleteClickListener2 answerMenu) {
		this.listener = null;
		this.answerMenu = answerMenu;
	}

	@Override
	public void onButtonLeft() {
		if (answerMenu != null) {
			final AnswerMenuHelper menu = answerMenu.menu;
			NetworkRequests.deleteAnswer(new FeedbackRequest("deleteAnswer", menu.context, R.string.text_please_wait),
					new RequestCallback() {
						@Override
						public void onSuccess(XNetTag tag, String body, XNetResponse response) {
							menu.callback.onAnswerDeleted(menu.answer);
						}
					}, menu.answer.aId);
			return;
		}
		listener.prePlayView.deleteRecord();
	}

	@Override
	public void onButtonRight() {
	}
}
