package unnamed;

import android.view.Gravity;
import android.view.View;

/**
 * The circle's grade button: shows GradeFilterPopup over the screen with its enter animation.
 */
public final class GradeFilterShowListener implements View.OnClickListener {
	private GradeFilterPopup popup;

	public GradeFilterShowListener(GradeFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
		popup.contentLayout.startAnimation(popup.enterAnimation);
	}
}
