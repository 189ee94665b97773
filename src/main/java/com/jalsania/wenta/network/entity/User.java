package com.jalsania.wenta.network.entity;

import java.io.Serializable;

/**
 * A user as the server sends it.
 */
public class User implements Serializable {
	public String uId = "";
	public int duoduoId;
	public String uName;
	public String phoneNumber;
}
