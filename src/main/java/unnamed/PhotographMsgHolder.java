package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of the photo search messages; kept as the row's tag.
 */
final class PhotographMsgHolder {
	TextView contentText;
	TextView timeText;
	ImageView imageView;

	PhotographMsgHolder(PhotographMsgAdapter adapter) {
	}
}
