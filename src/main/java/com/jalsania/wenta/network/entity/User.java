package com.jalsania.wenta.network.entity;

import java.io.Serializable;

/**
 * A user as the server sends it.
 */
public class User implements Serializable {
	public String uId = "";
	public int duoduoId;
	public String uName;
	public String phoneNumber;
	/** The wendou balance, the currency a question's reward is paid in. */
	public int wendou;
	/** The day (yyyy-MM-dd) the daily share reward was last given. */
	public String shareRewardDay;
	/** Experience points; the daily share gives 10. */
	public int exp;
	/** The uid of the Sina Weibo account bound to the user, or null. */
	public String weiboUid;
	/** The avatar's URL. */
	public String upicUrl;
}
