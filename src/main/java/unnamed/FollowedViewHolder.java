package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a follower's row; kept as the row's tag.
 */
final class FollowedViewHolder {
	TextView nameText;
	TextView levelText;
	TextView titleText;
	ImageView avatarImage;

	FollowedViewHolder(FollowedUserAdapter adapter) {
	}
}
