package unnamed;

/**
 * Animator.AnimatorListener, with the wrapped Animator as argument.
 */
public interface AnimatorListener {
	void onAnimationStart(Animator animation);

	void onAnimationEnd(Animator animation);

	void onAnimationCancel(Animator animation);

	void onAnimationRepeat(Animator animation);
}
