package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Loads the signed-in user's profile (my info). Its reply is kept as the user and cached under
 * "myinfo" and the user's id, which the user tab shows first next time; callback then hears it.
 * listener, when set, hears a new avatar.
 */
public final class UserInfoLoader {
	public UserInfoCallback callback;
	public UserInfoCallback listener;
	public final UserInfoResponseListener responseListener = new UserInfoResponseListener(this);

	public void loadUserInfo(Context context) {
		NetworkRequests.requestMyInfo(new XNetTag("myinfo"), responseListener);
	}
}
