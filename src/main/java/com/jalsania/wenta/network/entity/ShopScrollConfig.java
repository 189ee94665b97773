package com.jalsania.wenta.network.entity;

/**
 * The home banner's timing, in seconds: the wait before a batch, how many batches a day, lines per
 * batch, and how long each line stays.
 */
public class ShopScrollConfig {
	public int delay;
	public int timesPerDay;
	public int numsPerTime;
	public int durationPerMsg;
}
