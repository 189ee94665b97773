package com.jalsania.wenta.network.entity;

/**
 * Settings the server sends with the player config.
 */
public class Config {
	public boolean supportWebp;
	public boolean hasSearchComposition;
}
