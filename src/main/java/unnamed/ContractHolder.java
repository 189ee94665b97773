package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a contact who uses the app.
 */
final class ContractHolder {
	Button followButton;
	Button unfollowButton;
	ImageView avatarView;
	TextView nameInWentaView;
	TextView nameView;
	TextView numView;

	ContractHolder(ContractListAdapter adapter) {
	}
}
