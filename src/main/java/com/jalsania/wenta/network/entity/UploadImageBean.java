package com.jalsania.wenta.network.entity;

/**
 * Reply to an image upload: the url the image is served at.
 */
public class UploadImageBean extends BTBean {
	public Value value;

	public static class Value {
		public String picUrl;
	}
}
