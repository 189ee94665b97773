package unnamed;

import com.jalsania.wenta.discover.DiscoverFragment;

/**
 * Opens the invite page the user asked for before logging in, as if the row were tapped again.
 */
public final class PendingInviteRunnable implements Runnable {
	private final DiscoverFragment fragment;

	public PendingInviteRunnable(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.onClick(fragment.pendingView);
	}
}
