package com.jalsania.wenta.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One level of the road of talent, as the config sends it: its type (0 star, 1 bronze, 2 silver,
 * 3 gold), its name and what a week must reach to earn it.
 */
public class StarConfig implements Serializable {
	public int starType;
	public String starName;
	public List<StarRequired> starRequireds;

	/** One requirement: its id (which count it measures), its name and the count to reach. */
	public static class StarRequired implements Serializable {
		public int id;
		public String name;
		public int value;
	}
}
