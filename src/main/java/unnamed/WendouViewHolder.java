package unnamed;

import android.widget.TextView;

/**
 * The view of one WendouAdapter cell.
 */
public final class WendouViewHolder {
	public TextView textView;

	public WendouViewHolder(WendouAdapter adapter) {
	}
}
