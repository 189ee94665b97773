package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a contact to invite.
 */
final class NotInWentaHolder {
	TextView nameView;
	TextView numView;
	ImageView checkImage;
	FrameLayout checkFrame;

	NotInWentaHolder(ContractListAdapter adapter) {
	}
}
