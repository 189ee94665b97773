package unnamed;

import android.view.View;

/**
 * A row's unfollow button: the user confirms before the row's user is unfollowed.
 */
final class UnfollowClickListener implements View.OnClickListener {
	private final FollowingUserAdapter adapter;
	private final int position;

	UnfollowClickListener(FollowingUserAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		new UnfollowConfirmDialog(adapter.activity, position, adapter).show();
	}
}
