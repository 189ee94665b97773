package unnamed;

import com.jalsania.wenta.util.widget.Indicator;

/**
 * A category tab of the category popup lists that category's sub-categories.
 */
public final class CategoryIndicatorListener implements Indicator.OnIndicatorListener {
	private final CategoryPopupContent popup;

	public CategoryIndicatorListener(CategoryPopupContent popup) {
		this.popup = popup;
	}

	@Override
	public void onIndicatorSelected(int index) {
		popup.selectedIndex = index;
		popup.populateList();
	}
}
