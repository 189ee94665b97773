package com.jalsania.wenta.network.entity;

/**
 * Reply to the version request.
 */
public class VersionBean extends BTBean {
	public BTVersion value;
}
