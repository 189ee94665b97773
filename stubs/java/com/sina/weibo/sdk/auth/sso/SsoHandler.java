/*
 * Stand-in for the Sina Weibo SDK's single sign-on (see Oauth2AccessToken). There is no Weibo app
 * to switch to: the stand-in server's Weibo signs in the account of this device and answers with
 * its token. authorizeCallBack is kept for the app's onActivityResult and has nothing left to do.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class SsoHandler {

	public SsoHandler(Activity activity) {
	}

	public void authorize(final WeiboAuthListener listener) {
		AsyncWeiboRunner.request("weiboAuthorize", new HashMap<String, String>(), new RequestListener() {
			@Override
			public void onComplete(String response) {
				try {
					JSONObject json = new JSONObject(response);
					Bundle values = new Bundle();
					values.putString("access_token", json.getString("access_token"));
					values.putString("uid", json.getString("uid"));
					values.putString("expires_in", json.getString("expires_in"));
					listener.onComplete(values);
				} catch (JSONException e) {
					listener.onWeiboException(new WeiboException(e.getMessage()));
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				listener.onWeiboException(e);
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
