package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Follows a contact who uses the app; the row shows Unfollow once the server has it.
 */
final class FollowCallback implements View.OnClickListener {
	private final ContractListAdapter adapter;
	private final ContractInWenta item;

	FollowCallback(ContractListAdapter adapter, ContractInWenta item, ContractHolder holder) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		NetworkRequests.followUser(new BindingRelationShipsRequest("follow", adapter.activity), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				item.followed = true;
				adapter.notifyDataSetChanged();
			}
		}, item.userId);
	}
}
