package com.jalsania.wenta.network.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What the asker added to a question: text and a picture. While it is being sent, state is 0
 * sending, 1 sent, 2 failed or 3 refused with noneNetworkErrorMsg saying why.
 */
public class QuestionEx implements Serializable {
	public String content = "";
	public String imgUrl;
	public transient Bitmap localBitmap;
	public int state = 1;
	public String noneNetworkErrorMsg;
}
