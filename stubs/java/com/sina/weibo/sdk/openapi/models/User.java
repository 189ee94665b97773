/*
 * Stand-in for the Sina Weibo SDK's user model (see Oauth2AccessToken): the fields the app reads.
 */
package com.sina.weibo.sdk.openapi.models;

public class User {
	public String idstr;
	public String name;
	public String avatar_large;
}
