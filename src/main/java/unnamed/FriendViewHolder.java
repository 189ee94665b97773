package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a Weibo friend to invite.
 */
final class FriendViewHolder {
	TextView name;
	ImageView check;
	ImageView avatar;

	FriendViewHolder(FriendInviteAdapter adapter) {
	}
}
