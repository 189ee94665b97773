package unnamed;

import android.animation.AnimatorInflater;
import android.content.Context;

/**
 * AnimatorInflater: loads a property animator from XML.
 */
public final class AnimationLoader {

	public static Animator loadAnimator(Context context, int id) {
		return new Animator(AnimatorInflater.loadAnimator(context, id));
	}
}
