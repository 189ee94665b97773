package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The unfollow is confirmed: the Weibo friend's user is unfollowed, and the row shows Follow once
 * the server has it.
 */
final class UnfollowConfirmListener implements DialogButtonListener {
	private final UnfollowClickListener3 listener;
	private final InviteItem2 item;

	UnfollowConfirmListener(UnfollowClickListener3 listener, InviteItem2 item, FriendInWentaViewHolder holder) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onButtonLeft() {
		NetworkRequests.unfollowUser(new BindingRelationShipsRequest("unfollow", listener.adapter.context),
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						item.wentaFriend.following = false;
						listener.adapter.notifyDataSetChanged();
					}
				}, item.wentaFriend.userId);
	}

	@Override
	public void onButtonRight() {
	}
}
