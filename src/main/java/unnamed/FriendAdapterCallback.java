package unnamed;

import com.jalsania.wenta.invite.weibo.InviteSinaFragment;

/**
 * After a Weibo friend is checked or unchecked, the invite bar shows while any is checked.
 */
public final class FriendAdapterCallback implements Runnable {
	private final InviteSinaFragment fragment;

	public FriendAdapterCallback(InviteSinaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.updateInviteButtonVisibility();
	}
}
