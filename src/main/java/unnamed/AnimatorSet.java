package unnamed;

/**
 * AnimatorSet: play(a).with(b)... starts the animators together.
 */
public final class AnimatorSet extends Animator {

	public AnimatorSet() {
		super(new android.animation.AnimatorSet());
	}

	public Builder play(Animator anim) {
		return new Builder(((android.animation.AnimatorSet) animator).play(anim.animator));
	}

	public static final class Builder {
		private final android.animation.AnimatorSet.Builder builder;

		Builder(android.animation.AnimatorSet.Builder builder) {
			this.builder = builder;
		}

		public Builder with(Animator anim) {
			builder.with(anim.animator);
			return this;
		}
	}
}
