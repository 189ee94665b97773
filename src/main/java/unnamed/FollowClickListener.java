package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Follows a Weibo friend who uses the app; the row shows Unfollow once the server has it.
 */
final class FollowClickListener implements View.OnClickListener {
	private final FriendInviteAdapter adapter;
	private final InviteItem2 item;

	FollowClickListener(FriendInviteAdapter adapter, InviteItem2 item, FriendInWentaViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		NetworkRequests.followUser(new BindingRelationShipsRequest("follow", adapter.context), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				item.wentaFriend.following = true;
				adapter.notifyDataSetChanged();
			}
		}, item.wentaFriend.userId);
	}
}
