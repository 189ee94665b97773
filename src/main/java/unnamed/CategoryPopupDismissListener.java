/*
 * Dismiss listener serving two popup types: whichever constructor ran sets one field, and
 * onDismiss resets that popup's arrow.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * A category popup closing turns its view's arrow back down.
 */
public final class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {
	private CourseCategoryPopup coursePopup;
	private CategoryPopupContent categoryPopup;

	public CategoryPopupDismissListener(CourseCategoryPopup popup) {
		this.coursePopup = popup;
	}

	public CategoryPopupDismissListener(CategoryPopupContent popup) {
		this.categoryPopup = popup;
	}

	@Override
	public void onDismiss() {
		// A null coursePopup means the CategoryPopupContent constructor was used, so categoryPopup
		// is set.
		if (coursePopup != null) {
			coursePopup.listener.rotateArrowDown();
		} else {
			categoryPopup.controller.collapseArrow();
		}
	}
}
