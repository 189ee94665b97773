package unnamed;

import android.view.View;

/**
 * A row of CircleMenuPopup: its label, and what a tap on it does.
 */
public interface MenuItem extends View.OnClickListener {
	String getTitle();
}
