package unnamed;

import com.jalsania.wenta.network.entity.QBean;
import com.jalsania.wenta.question.autosearch.AutoSearchActivity;

/**
 * The notice the server sends with a question asked from the similar questions (code 1): once
 * read, the question opens.
 */
public final class QuestionCommitConfirmListener implements DialogButtonListener {
	private final AutoSearchCallback callback;
	private final QBean question;

	public QuestionCommitConfirmListener(AutoSearchCallback callback, QBean question) {
		this.callback = callback;
		this.question = question;
	}

	@Override
	public void onButtonLeft() {
		AutoSearchActivity.onQuestionCommitted(callback.activity, question);
	}

	@Override
	public void onButtonRight() {
	}
}
