/*
 * Adapts AuthSuccessListener to the Weibo invite fragment it was built with.
 */
package unnamed;

import com.jalsania.wenta.invite.weibo.InviteSinaFragment;

/**
 * Weibo is ready: the friends list loads.
 */
public final class AuthSuccessCallback implements AuthSuccessListener {
	private final InviteSinaFragment fragment;

	public AuthSuccessCallback(InviteSinaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAuthSuccess() {
		// Passes the held fragment to the static friends loader.
		InviteSinaFragment.loadFriends(fragment);
	}
}
