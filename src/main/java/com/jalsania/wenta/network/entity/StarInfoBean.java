package com.jalsania.wenta.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's road of talent: whether this week made a star, the highest level this week reached
 * (nextWeekType, worn next week), this week's count per requirement id, the week's end (ms, server
 * time) and the medals earned in past weeks.
 */
public class StarInfoBean implements Serializable {
	private boolean isStar;
	private int nextWeekType;
	private List<Star> stars;
	public long endTime;
	public int bronzeMedals;
	public int silverMedals;
	public int goldMedals;

	public boolean isStar() {
		return isStar;
	}

	public int getNextWeekType() {
		return nextWeekType;
	}

	public List<Star> getStars() {
		return stars;
	}

	/** One count: the requirement id and the value reached. */
	public static class Star implements Serializable {
		public int id;
		public int value;
	}
}
