package unnamed;

import android.view.View;

/**
 * Fades a guide away, then tells its listener the guide is done.
 */
public final class GuideAnimator {
	private final ShootGuideListener listener;

	public GuideAnimator(ShootGuideListener listener) {
		this.listener = listener;
	}

	public void dismiss(View guide) {
		guide.animate().alpha(0).setDuration(300).withEndAction(listener::onGuideDone);
	}
}
