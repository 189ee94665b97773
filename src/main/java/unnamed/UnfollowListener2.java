/*
 * Handles the unfollow confirmation dialog for the user shown in an OtherUserInfoView: the left
 * button sends the unfollow request with a progress task and UnfollowCallback, and the right
 * button does nothing.
 */
package unnamed;

import com.jalsania.wenta.user.other.page.OtherUserInfoView;
import com.education.b.tools.R;

public final class UnfollowListener2 implements DialogButtonListener {
    final OtherUserInfoView view;

    public UnfollowListener2(OtherUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void onButtonRight() {
    }

	@Override
	public final void onButtonLeft() {
		ShoppingTask task = new ShoppingTask("NET_FOLLOWING", view.getContext(), 
				R.string.text_follow_cancel);
		UnfollowCallback callback = new UnfollowCallback(this);
		// The id of the user whose page is shown is the one unfollowed.
		String userId = OtherUserInfoView.getUserInfo(view).uId;
		NetworkRequests.unfollowUser(task, callback, userId);
	}
}
