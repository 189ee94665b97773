package com.jalsania.wenta.network.entity;

/**
 * Reply to the talent info request.
 */
public class TalentInfoBean extends BTBean {
	public StarInfoBean value;
}
