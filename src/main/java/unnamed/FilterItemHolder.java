package unnamed;

import android.widget.TextView;

/**
 * An option view of a FilterListAdapter, kept as the view's tag.
 */
final class FilterItemHolder {
	public TextView textView;

	FilterItemHolder(FilterListAdapter adapter) {
	}
}
