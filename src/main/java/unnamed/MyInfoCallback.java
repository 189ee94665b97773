package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.invite.weibo.InviteSinaFragment;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.network.entity.UserBean;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The user's profile decides the Weibo page: no bound Weibo shows the bind tip, a bound one without
 * a valid token on this device the authorize tip, and otherwise the friends load (the first time).
 */
public final class MyInfoCallback extends RequestCallback {
	private final InviteSinaFragment fragment;

	public MyInfoCallback(InviteSinaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		User user = ((UserBean) response).value;
		UserManager.getInstance().setUser(user);
		Oauth2AccessToken token = CommonUtils.readAccessToken(Core.getContext());
		if (TextUtils.isEmpty(user.weiboUid)) {
			showTips(0);
		} else if (!token.isSessionValid() || !user.weiboUid.equals(token.getUid())) {
			showTips(1);
		} else if (InviteSinaFragment.isFirstLoad(fragment)) {
			InviteSinaFragment.loadFriends(fragment);
		}
	}

	private void showTips(int viewType) {
		InviteSinaFragment.getTipsView(fragment).setViewType(viewType);
		InviteSinaFragment.getTipsView(fragment).setVisibility(View.VISIBLE);
		InviteSinaFragment.getFriendListView(fragment).setVisibility(View.GONE);
	}
}
