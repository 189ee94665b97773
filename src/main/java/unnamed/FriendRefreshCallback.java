package unnamed;

import com.jalsania.wenta.invite.weibo.InviteSinaFragment;
import com.jalsania.wenta.util.widget.DSRefreshListView;

/**
 * The Weibo friends list scrolled to its end: the next page loads. The list is not pulled.
 */
public final class FriendRefreshCallback implements NetworkListener {
	private final InviteSinaFragment fragment;

	public FriendRefreshCallback(InviteSinaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(DSRefreshListView listView) {
	}

	@Override
	public void onLoadMore(DSRefreshListView listView) {
		InviteSinaFragment.loadFriends(fragment);
	}
}
