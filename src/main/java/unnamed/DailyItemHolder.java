/*
 * Groups the views of one daily list row in plain fields, all null until set; the constructor
 * ignores the adapter it is given.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of a daily list row.
 */
final class DailyItemHolder {
	ViewGroup container;
	LinearLayout dateLayout;
	TextView dateText;
	TextView weekText;
	TextView titleText;
	ImageView image;
	ProgressBar progressBar;

	DailyItemHolder(DailyListAdapter adapter) {
	}
}
