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
	/** The chat bubble the user's messages are drawn in (a bubble item's id), 0 the default. */
	public int qiPaoId;
	/** The level (0 first) and its title; exp counts toward the next level. */
	public int level;
	public String title;
	/** The talent medal held, 0 (none) to 3 (gold), and the one worked for next. */
	public int starType;
	public int starTypeNW;
	/** A talent medal won and not yet seen by the user, else 0. */
	public int lvlupRemind;
	/** Whether the user has entered another user's invite code. */
	public boolean isInvited;
	/**
	 * The counts the user tab shows: questions, answers, adopted answers, supports received,
	 * collections and circle topics.
	 */
	public int wenTiNums;
	public int daAnNums;
	public int adoptedDaAnNum;
	public int zanNum;
	public int collectNum;
	public int eChatNum;
	/** Whether the signed-in user follows this user (another user's page). */
	public boolean following;
}
