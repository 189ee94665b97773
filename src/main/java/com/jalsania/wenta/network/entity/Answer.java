package com.jalsania.wenta.network.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

import unnamed.UserManager;

/**
 * An answer as the server sends it: the answerer, the question it answers, the content in rich
 * text with its picture and recording, its supports, comments and adoption. localBitmap and
 * localAudioUrl hold what the answerer just sent, until the server's urls arrive.
 */
public class Answer implements Serializable {
	public int aId;
	public String qId;
	/** The answerer. */
	public String uId;
	public String uName;
	public String upicUrl;
	/** 1 a teacher, 0 a user. */
	public int uType;
	/** The answerer's talent medal, 0 (none) to 3 (gold). */
	public int starType;
	public String content = "";
	public String imgUrl;
	public transient Bitmap localBitmap;
	public String localAudioUrl;
	public Voice voice;
	public String submitTimeString;
	public int supportNum;
	/** The comments under the answer. */
	public int totalZwNum;
	/** True while the viewer may still support the answer: false once supported. */
	public boolean isSupported = true;
	public boolean isAdopted;
	public boolean isGoodAnswer;
	/** 1 for the viewer's own answers (AnswerListAdapter.markSelfAnswers). */
	public int shenYouState;
	/** The question answered, in lists of a user's answers. */
	public String qContent;
	public String qImgUrl;

	/** An answer's recording: its url and length. */
	public static class Voice implements Serializable {
		public String voiceUrl;
		public int voiceSeconds;
	}

	/** Written by the signed-in user. */
	public boolean isMyAnswer() {
		return UserManager.getInstance().getUser().uId.equals(uId);
	}

	public boolean isSameAnswer(Answer other) {
		return other != null && aId == other.aId;
	}
}
