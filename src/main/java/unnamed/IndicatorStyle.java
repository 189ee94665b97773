/*
 * Holds mutable style settings for a tab indicator, mixing resource ids for colors and drawables
 * with plain numeric sizes, paddings and positions; callers read and write the public fields
 * directly.
 */
package unnamed;

import com.education.b.tools.R;

public final class IndicatorStyle {
	public int tabIndex = -1;
	public int textSize = 16;
	public int textColor = R.drawable.selector_indicator_text_color;
	public int selectedColor = R.color.indicator_selected;
	public int indicatorHeight = 2;
	public int background = R.drawable.image_indicator_background;
	public int tabBackground = R.color.transparent;
	public int dividerColor = R.color.transparent;
	public int paddingLeft = 7;
	public int paddingRight = 7;
	public int scrollOffset = 0;
	public int tabPaddingTop = 0;
	public int currentPosition = 0;
	public int visibility = 8;
	public int selectedIndex = -1;

	/**
	 * Overwrites only visibility and currentPosition and leaves every other field as it was; the
	 * argument is not read.
	 */
	public final void resetStyle(int indicatorPadding) {
		visibility = 5;
		currentPosition = 1;
	}
}
