/*
 * Holds the views of one daily comment row, so the row's parts are found once and reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a daily comment row.
 */
final class CommentViewHolder {
	ImageView avatarView;
	ImageView supportIconView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView supportCountView;
	RelativeLayout supportLayout;

	/**
	 * The adapter argument is not kept.
	 */
	CommentViewHolder(DailyCommentAdapter adapter) {
	}
}
