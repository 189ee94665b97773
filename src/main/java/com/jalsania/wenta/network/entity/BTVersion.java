package com.jalsania.wenta.network.entity;

import java.io.Serializable;

/**
 * The newest version as the server sees it from the app's version code. round starts a new series
 * of prompts for the same version; times is how many prompts a series gets.
 */
public class BTVersion implements Serializable, Cloneable {
	public boolean needUpgrade;
	public boolean needForceUpgrade;
	public String url;
	public int vercode;
	public int round;
	public int times;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
