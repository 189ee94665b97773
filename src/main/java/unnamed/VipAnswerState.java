package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A step of a question to a teacher, as its progress shows it. status is the question's state on
 * the server (0 waiting, 1 a teacher took it, 2 and 3 the teacher answers), answerStatus the
 * state of its answer, elapsedTime the seconds since it was asked.
 */
public abstract class VipAnswerState {
	protected Context context;
	protected int status;
	protected int answerStatus;
	protected int elapsedTime;

	public VipAnswerState(Context context, int elapsedTime, int status, int answerStatus) {
		this.context = context;
		update(elapsedTime, status, answerStatus);
	}

	public void update(int elapsedTime, int status, int answerStatus) {
		this.elapsedTime = elapsedTime;
		this.status = status;
		this.answerStatus = answerStatus;
	}

	public abstract String getWorkStateText();

	public abstract boolean isCurrentState();

	public abstract String getAnswerStateText();

	public abstract Drawable getStateIcon();

	public abstract int getStepIndex();
}
