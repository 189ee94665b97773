package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the ranking request: this week's users, best first, and last week's.
 */
public class RankingBean extends BTBean {
	public Ranking value;

	public static class Ranking {
		public List<RankUser> users;
		public List<RankUser> lastRankUsers;
	}
}
