/*
 * Hides the reward panel only once its out animation ends, so the panel stays on screen while it
 * animates; GONE also frees its layout space. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.wenta.question.QuestionActivity;
import com.education.b.tools.R;

/**
 * The question screen's reward panel: hides it once the out animation ends.
 */
public final class RewardOutAnimationListener implements Animation.AnimationListener {
	private final QuestionActivity activity;

	public RewardOutAnimationListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.findViewById(R.id.linearLayout_question_reward).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
