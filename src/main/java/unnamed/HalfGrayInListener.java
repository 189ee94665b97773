package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalsania.wenta.question.QuestionActivity;
import com.education.b.tools.R;

/**
 * The gray covers over the title and the text while the reward panel is open: shows it as the in animation starts.
 */
public final class HalfGrayInListener implements Animation.AnimationListener {
	private final QuestionActivity activity;

	public HalfGrayInListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.findViewById(R.id.view_question_content_all_half_gray).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.view_question_title_half_gray_for_reward).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
