package unnamed;

import com.jalsania.wenta.user.UserFragment;
import com.jalsania.wenta.util.widget.DSRefreshListView;

/**
 * The user tab pulled down: the profile is loaded again. It has no pages to load more of.
 */
public final class UserRefreshListener implements NetworkListener {
	private final UserFragment fragment;

	public UserRefreshListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(DSRefreshListView listView) {
		UserFragment.getInfoLoader(fragment).loadUserInfo(fragment.getActivity());
	}

	@Override
	public void onLoadMore(DSRefreshListView listView) {
	}
}
