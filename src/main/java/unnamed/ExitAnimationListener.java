package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * GradeFilterPopup's panel hides once its exit animation ends, before the window closes.
 */
final class ExitAnimationListener implements Animation.AnimationListener {
	private GradeFilterPopup popup;

	ExitAnimationListener(GradeFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.contentLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
