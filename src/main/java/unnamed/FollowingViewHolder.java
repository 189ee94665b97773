package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a followed user's row; kept as the row's tag.
 */
final class FollowingViewHolder {
	TextView nameText;
	TextView levelText;
	TextView titleText;
	TextView unfollowText;
	ImageView avatarImage;

	FollowingViewHolder(FollowingUserAdapter adapter) {
	}
}
