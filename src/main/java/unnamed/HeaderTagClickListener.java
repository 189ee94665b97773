package unnamed;

import android.view.View;

/**
 * A tap on the header tag above floors that do not start at the first.
 */
final class HeaderTagClickListener implements View.OnClickListener {
	private CircleCommentAdapter adapter;

	HeaderTagClickListener(CircleCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onHeaderTagClick();
		}
	}
}
