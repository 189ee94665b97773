package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The unfollow is confirmed: the contact is unfollowed, and the row shows Follow once the server
 * has it.
 */
final class UnfollowCallback2 implements DialogButtonListener {
	private final UnfollowClickListener2 listener;
	private final ContractInWenta item;

	UnfollowCallback2(UnfollowClickListener2 listener, ContractInWenta item, ContractHolder holder) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onButtonLeft() {
		NetworkRequests.unfollowUser(new BindingRelationShipsRequest("unfollow", listener.adapter.activity),
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						item.followed = false;
						listener.adapter.notifyDataSetChanged();
					}
				}, item.userId);
	}

	@Override
	public void onButtonRight() {
	}
}
