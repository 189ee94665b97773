package com.jalsania.wenta.network.entity;

/**
 * Reply to the player-config request: the server's config.
 */
public class PlayerConfigBean extends BTBean {
	public Config value;
}
