package unnamed;

import java.util.Observable;
import java.util.Observer;

import com.jalsania.wenta.user.UserFragment;

/**
 * The user tab hears the event bus: when the user changes (3), signs in or out (33), or the
 * collections change (24), the tab shows the user or the visitor again, and only a signed-in
 * user can pull the tab to refresh.
 */
public final class UserEventObserver implements Observer {
	private final UserFragment fragment;

	public UserEventObserver(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void update(Observable observable, Object data) {
		int code = ((BusEvent) data).code;
		// A tab whose screen is gone shows nothing.
		if (!fragment.isAdded() || code != 3 && code != 24 && code != 33) {
			return;
		}
		boolean loggedIn = UserManager.getInstance().isLoggedIn();
		UserFragment.getListView(fragment).setDragable(loggedIn);
		if (!loggedIn) {
			fragment.showVisitorInfo();
		} else if (code == 3) {
			fragment.showUserInfo();
		} else {
			UserFragment.getInfoLoader(fragment).loadUserInfo(fragment.getActivity());
		}
	}
}
