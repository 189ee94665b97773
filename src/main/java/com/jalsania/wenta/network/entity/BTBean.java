package com.jalsania.wenta.network.entity;

import unnamed.XNetResponse;

/**
 * The envelope of every API reply: a result code (negative on failure) with its detail, and a
 * text the app toasts when it is not empty.
 */
public class BTBean extends XNetResponse {
	public ResultCode resultCode;
	public String toast;

	public static class ResultCode {
		public int code;
		public String detail;
	}
}
