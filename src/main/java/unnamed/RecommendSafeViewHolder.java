package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a category recommendation row.
 */
final class RecommendSafeViewHolder {
	TextView titleView;
	TextView dateView;
	ImageView imageView;

	RecommendSafeViewHolder(DailyPaperSafeAdapter adapter) {
	}
}
