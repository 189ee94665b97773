package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a relation row; kept as the row's tag.
 */
final class FollowedItemViewHolder {
	TextView nameText;
	TextView levelText;
	TextView titleText;
	ImageView avatarImage;

	FollowedItemViewHolder(UserRelationAdapter adapter) {
	}
}
