package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a Weibo friend who uses the app.
 */
final class FriendInWentaViewHolder {
	TextView name;
	TextView wentaName;
	ImageView avatar;
	Button followButton;
	Button unfollowButton;

	FriendInWentaViewHolder(FriendInviteAdapter adapter) {
	}
}
