package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.UserBean;

/**
 * My info's reply, from the server or the cache: the user is kept and cached, and the loader's
 * callback hears it.
 */
public final class UserInfoResponseListener extends RequestCallback {
	private final UserInfoLoader loader;

	UserInfoResponseListener(UserInfoLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		onResponse(tag, body, (UserBean) response);
	}

	public void onResponse(XNetTag tag, String body, UserBean bean) {
		DataStore.put("myinfo" + bean.value.uId, bean);
		UserManager.getInstance().setUser(bean.value);
		UserManager.getInstance().setUserLoaded(true);
		if (loader.callback != null) {
			loader.callback.onUserLoaded();
		}
	}

	@Override
	public void onFinish(XNetTag tag) {
		if (loader.callback != null) {
			loader.callback.onLoadFinished();
		}
	}
}
