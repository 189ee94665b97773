package unnamed;

import com.jalsania.wenta.question.QuestionActivity;
import com.education.b.tools.R;

/**
 * Commits the question again, as a tap on its commit button does.
 */
public final class DelayedCommitRunnable implements Runnable {
	private final QuestionActivity activity;

	public DelayedCommitRunnable(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.button_question_commit).performClick();
	}
}
