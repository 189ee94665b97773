package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a paper recommendation row.
 */
final class RecommendViewHolder {
	TextView titleView;
	TextView dateView;
	ImageView imageView;

	RecommendViewHolder(DailyPaperListAdapter adapter) {
	}
}
