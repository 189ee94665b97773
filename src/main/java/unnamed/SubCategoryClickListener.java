package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A sub-category row of the category popup picks it, under the category shown, and closes the
 * popup.
 */
public final class SubCategoryClickListener implements AdapterView.OnItemClickListener {
	private final CategoryPopupContent popup;

	public SubCategoryClickListener(CategoryPopupContent popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.controller.selectCategory(popup.selectedIndex);
		popup.controller.selectSubCategory(position);
		popup.popupWindow.dismiss();
	}
}
