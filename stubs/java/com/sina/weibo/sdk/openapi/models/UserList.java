/*
 * Stand-in for the Sina Weibo SDK's user list model (see Oauth2AccessToken): a friends page.
 */
package com.sina.weibo.sdk.openapi.models;

import com.google.gson.Gson;

import java.util.ArrayList;

public class UserList {
	public ArrayList<User> users;

	public static UserList parse(String json) {
		return new Gson().fromJson(json, UserList.class);
	}
}
