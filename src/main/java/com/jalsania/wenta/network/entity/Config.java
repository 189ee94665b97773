package com.jalsania.wenta.network.entity;

/**
 * Settings the server sends with the player config.
 */
public class Config {
	public boolean supportWebp;
	public boolean hasSearchComposition;
	/** Whether Discover shows the app recommend row. */
	public boolean hasAppRecommend;
	/** The reward sizes the home list tells apart by icon. */
	public RewardWendousStyle rewardWendousStyle;
	/** The IQ challenge page and the activity centre page, with the newest activity's id and name. */
	public String practiceUrl;
	public String activityCenterUrl;
	public int newestActivityId;
	public String newestActivityName = "";

	/** Rewards up to the first level get the small icon, up to the second the middle one. */
	public static class RewardWendousStyle {
		public int firstLevelMaxRewardNums;
		public int secondLevelMaxRewardNums;
	}
	/** The wendou the first share of a day gives, and those an entered invite code gives. */
	public int everyDayShareGetWendouNum;
	public int invitedCodeRewardNums;
	/** The road of talent's levels: bronze to gold, and the star level the road starts with. */
	public java.util.List<StarConfig> starLevelConfigs;
	public java.util.List<StarConfig> starEnterConfigs;
}
