package com.jalsania.wenta.network.entity;

/**
 * A user on the ranking: who, the talent medal worn, the week's score and the place it gives.
 */
public class RankUser {
	public String uId;
	public String uName;
	public String upicUrl;
	public int starType;
	public int score;
	public int rank;
}
