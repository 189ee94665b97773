/*
 * Makes the popup's content layout visible as the enter animation begins, so a panel that
 * ExitAnimationListener left invisible shows for the whole animation; the end and repeat callbacks
 * do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * GradeFilterPopup's panel shows as its enter animation starts.
 */
final class EnterAnimationListener implements Animation.AnimationListener {
	private GradeFilterPopup popup;

	EnterAnimationListener(GradeFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		popup.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
