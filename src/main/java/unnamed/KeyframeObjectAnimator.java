package unnamed;

/**
 * ValueAnimator: an Animator with a duration and a start delay.
 */
public class KeyframeObjectAnimator extends Animator {

	KeyframeObjectAnimator(android.animation.ValueAnimator animator) {
		super(animator);
	}

	public void setDuration(long duration) {
		animator.setDuration(duration);
	}

	public void setStartDelay(long startDelay) {
		animator.setStartDelay(startDelay);
	}
}
