package unnamed;

import android.app.Activity;

/**
 * The answer to "are you satisfied?" about an assistant's answer: left is not satisfied, right
 * satisfied. The choice is logged with the answer.
 */
final class SatisfactionListener implements DialogButtonListener {
	private final String assistantId;
	private final Activity activity;
	private final String answerId;

	SatisfactionListener(String assistantId, Activity activity, int satisfied, String answerId) {
		this.assistantId = assistantId;
		this.activity = activity;
		this.answerId = answerId;
	}

	@Override
	public void onButtonLeft() {
		Analytics.onEvent(activity, "satisfaction", assistantId + " " + answerId + " 0");
	}

	@Override
	public void onButtonRight() {
		Analytics.onEvent(activity, "satisfaction", assistantId + " " + answerId + " 1");
	}
}
