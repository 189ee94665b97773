package unnamed;

/**
 * ObjectAnimator: animates a named property of a target object.
 */
public final class ObjectAnimator extends KeyframeObjectAnimator {

	private ObjectAnimator(android.animation.ObjectAnimator animator) {
		super(animator);
	}

	public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
		return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
	}
}
