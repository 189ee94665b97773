/*
 * Stand-in for the Sina Weibo SDK's statuses API (see Oauth2AccessToken): posting a status as the
 * token's account, on the stand-in server's Weibo.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class StatusesAPI {
	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken.getToken());
		params.put("status", content);
		params.put("lat", lat);
		params.put("long", lon);
		AsyncWeiboRunner.request("weiboStatusUpdate", params, listener);
	}
}
