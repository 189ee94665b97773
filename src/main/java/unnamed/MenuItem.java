package unnamed;

import android.view.View;

/**
 * A row of CircleMenuPopup: its label, and what a tap on it does. The items name the label
 * getTitle or getLabel; each gives one, and the other answers the same.
 */
public interface MenuItem extends View.OnClickListener {
	default String getLabel() {
		return getTitle();
	}

	default String getTitle() {
		return getLabel();
	}
}
