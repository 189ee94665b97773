package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * Reply to the list of collected system questions.
 */
public class SysQaCollectBean extends BTBean {
	public Value value;

	public static class Value {
		public List<SysQaBean> sysQas;
	}
}
