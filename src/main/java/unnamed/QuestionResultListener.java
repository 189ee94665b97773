package unnamed;

import com.jalsania.wenta.network.entity.QBean;
import com.jalsania.wenta.question.QuestionActivity;

/**
 * The notice the server sends with a new question (code 1): once read, the question opens.
 */
public final class QuestionResultListener implements DialogButtonListener {
	private final QuestionActivity activity;
	private final QBean question;

	public QuestionResultListener(QuestionActivity activity, QBean question) {
		this.activity = activity;
		this.question = question;
	}

	@Override
	public void onButtonLeft() {
		QuestionActivity.openAnswerPage(activity, question.value.id);
	}

	@Override
	public void onButtonRight() {
	}
}
