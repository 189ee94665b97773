package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.jalsania.wenta.user.UserFragment;

/**
 * Cross-fades the user tab's two title bars as the list scrolls: the plain bar shows fully once
 * the profile header has moved up by the title's height.
 */
public final class UserScrollListener implements AbsListView.OnScrollListener {
	private final UserFragment fragment;

	public UserScrollListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Row 0 is the list's pull header and row 1 the profile header.
		View header = firstVisibleItem <= 1 ? view.getChildAt(1 - firstVisibleItem) : null;
		float alpha = 1.0f;
		if (header != null) {
			alpha = Math.max(0.0f, Math.min(1.0f, -header.getTop() / (float) UserFragment.getTitleHeight(fragment)));
		}
		UserFragment.setTitleAlpha(fragment, alpha);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
