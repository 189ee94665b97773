package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * The messages about the user's photo searches: each names its record and photo.
 */
public class PhotographMsgsBean extends BTBean {
	public Value value;

	public static class Value {
		public List<PhotographMsg> photographMsgs;
	}
}
