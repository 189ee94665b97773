package com.jalsania.wenta.network.entity;

/**
 * Reply to a registration: the new account's duoduo number.
 */
public class RegisterBean extends BTBean {
	public Value value;

	public static class Value {
		public int duoduoId;
	}
}
