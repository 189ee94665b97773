package unnamed;

/**
 * Property animation (android.animation.Animator), wrapped because the platform's subclasses are
 * final.
 */
public class Animator {
	final android.animation.Animator animator;

	Animator(android.animation.Animator animator) {
		this.animator = animator;
	}

	public void start() {
		animator.start();
	}

	public void setTarget(Object target) {
		animator.setTarget(target);
	}

	public void addListener(final AnimatorListener listener) {
		animator.addListener(new android.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(android.animation.Animator animation) {
				listener.onAnimationStart(Animator.this);
			}

			@Override
			public void onAnimationEnd(android.animation.Animator animation) {
				listener.onAnimationEnd(Animator.this);
			}

			@Override
			public void onAnimationCancel(android.animation.Animator animation) {
				listener.onAnimationCancel(Animator.this);
			}

			@Override
			public void onAnimationRepeat(android.animation.Animator animation) {
				listener.onAnimationRepeat(Animator.this);
			}
		});
	}
}
