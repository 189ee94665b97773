/*
 * Makes the reward panel visible as soon as its in animation starts, so the panel can be seen for
 * the whole animation instead of popping up at its end; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.wenta.question.QuestionActivity;
import com.education.b.tools.R;

/**
 * The question screen's reward panel: shows it as the in animation starts.
 */
public final class RewardInAnimationListener implements Animation.AnimationListener {
	private final QuestionActivity activity;

	public RewardInAnimationListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.findViewById(R.id.linearLayout_question_reward).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
