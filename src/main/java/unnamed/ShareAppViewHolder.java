package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one app in a share list.
 */
final class ShareAppViewHolder {
	ImageView icon;
	TextView name;

	ShareAppViewHolder(ShareAppAdapter adapter) {
	}
}
