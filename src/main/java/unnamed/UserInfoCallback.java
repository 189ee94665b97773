package unnamed;

import android.graphics.Bitmap;

import com.jalsania.wenta.user.UserFragment;

/**
 * The user tab hears its profile load: the profile shows, the invite entry follows it, and the
 * pull header closes. A new avatar shows as soon as it is uploaded.
 */
public final class UserInfoCallback {
	private final UserFragment fragment;

	public UserInfoCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	void onUserLoaded() {
		if (fragment.getActivity() != null) {
			fragment.showUserInfo();
			fragment.refreshInviteCodeMenu();
		}
	}

	void onLoadFinished() {
		if (UserFragment.getListView(fragment) != null) {
			UserFragment.getListView(fragment).finishRefresh();
		}
	}

	void onAvatarChanged(Bitmap bitmap) {
		UserFragment.getAvatarView(fragment).setImageBitmap(bitmap);
	}
}
