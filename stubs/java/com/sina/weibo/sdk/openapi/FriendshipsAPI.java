/*
 * Stand-in for the Sina Weibo SDK's friendships API (see Oauth2AccessToken): the accounts a Weibo
 * user follows, a page at a time, from the stand-in server's Weibo. The answer reads with UserList.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class FriendshipsAPI {
	private final Oauth2AccessToken accessToken;

	public FriendshipsAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** cursor is the page, from 1. */
	public void friends(long uid, int count, int cursor, boolean trimStatus, RequestListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken.getToken());
		params.put("uid", String.valueOf(uid));
		params.put("count", String.valueOf(count));
		params.put("cursor", String.valueOf(cursor));
		AsyncWeiboRunner.request("weiboFriends", params, listener);
	}
}
