package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.user.other.page.OtherUserInfoView;

/**
 * An unfollow the server took: the following list drops the row whose position the request
 * carries, or the user's page shows the user as not followed.
 */
public final class UnfollowCallback extends RequestCallback {
	private FollowingUserAdapter adapter;
	private UnfollowListener2 listener;

	UnfollowCallback(FollowingUserAdapter adapter) {
		this.adapter = adapter;
	}

	UnfollowCallback(UnfollowListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		if (adapter != null) {
			adapter.users.remove(Integer.parseInt((String) tag.getData()));
			adapter.notifyDataSetChanged();
		} else {
			OtherUserInfoView.setFollowing(listener.view, false);
		}
	}
}
