package unnamed;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.FriendshipsAPI;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.UserList;

/**
 * Talks to Weibo for the invite: the friends to invite, and the status that mentions them.
 */
public final class WeiboInviter extends ShareTaskHost {
	public StatusesAPI statusesApi;

	WeiboInviter(Context context) {
		super(context);
	}

	/**
	 * One page (from 1) of the accounts the authorized account follows.
	 */
	public static void requestFriends(Activity activity, int count, int page, final WeiboFriendsListener listener) {
		Oauth2AccessToken token = CommonUtils.readAccessToken(activity);
		new FriendshipsAPI(token).friends(Long.parseLong(token.getUid()), count, page, false, new RequestListener() {
			@Override
			public void onComplete(String response) {
				listener.onFriendsLoaded(UserList.parse(response).users);
			}

			@Override
			public void onWeiboException(WeiboException e) {
				listener.onFriendsLoaded(null);
			}
		});
	}
}
