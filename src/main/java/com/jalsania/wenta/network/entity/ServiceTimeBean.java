package com.jalsania.wenta.network.entity;

/**
 * Reply to the server-time request: the server's clock in milliseconds.
 */
public class ServiceTimeBean extends BTBean {
	public long value;
}
