package com.jalsania.wenta.network.entity;

import android.graphics.Bitmap;

import com.jalsania.wenta.core.Core;

import java.io.Serializable;

/**
 * A message under a question's answer: a teacher's reply or the asker's follow-up; text, picture
 * and recording, who wrote it and when (date, ms). One the user is sending carries its sendId and
 * a state: 0 sending, 1 sent, 2 failed, 3 refused with noneNetWorkErrorMsg saying why.
 */
public class Chat implements Serializable {
	private int id;
	private int sendId;
	private int state = 1;
	private String subTimeString;
	private String noneNetWorkErrorMsg;
	private String content;
	private String imageUrl;
	private transient Bitmap localBitmap;
	private String audioUrl;
	private String localAudioUrl;
	private int audioLength;
	private String userId;
	private String userName;
	private long date;
	private String avataUrl;
	private String recUserId;
	private String recUserName;
	private int bubbleId;
	/** The answer a chat under an answer belongs to; 0 for a follow-up to a teacher. */
	private int answerId;
	/** Set on the row that shows the answer itself, at the head of its chat. */
	private transient Answer answer;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSendId() {
		return sendId;
	}

	public void setSendId(int sendId) {
		this.sendId = sendId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getSubTimeString() {
		return subTimeString;
	}

	/** A fixed text shown for the time, such as "just now". */
	public void setSubTimeString(int textRes) {
		this.subTimeString = Core.getInstance().getString(textRes);
	}

	public String getNoneNetWorkErrorMsg() {
		return noneNetWorkErrorMsg;
	}

	public void setNoneNetWorkErrorMsg(String noneNetWorkErrorMsg) {
		this.noneNetWorkErrorMsg = noneNetWorkErrorMsg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Bitmap getLocalBitmap() {
		return localBitmap;
	}

	public void setLocalBitmap(Bitmap localBitmap) {
		this.localBitmap = localBitmap;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getLocalAudioUrl() {
		return localAudioUrl;
	}

	public void setLocalAudio(String localAudioUrl, int audioLength) {
		this.localAudioUrl = localAudioUrl;
		this.audioLength = audioLength;
	}

	public int getAudioLength() {
		return audioLength;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUser(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setSubTimeString(String subTimeString) {
		this.subTimeString = subTimeString;
	}

	public String getAvataUrl() {
		return avataUrl;
	}

	public void setAvataUrl(String avataUrl) {
		this.avataUrl = avataUrl;
	}

	public String getRecUserId() {
		return recUserId;
	}

	public String getRecUserName() {
		return recUserName;
	}

	/** Whom the chat answers ("to X"); none for a chat to the answer itself. */
	public void setRecUser(String recUserId, String recUserName) {
		this.recUserId = recUserId;
		this.recUserName = recUserName;
	}

	public int getBubbleId() {
		return bubbleId;
	}

	public void setBubbleId(int bubbleId) {
		this.bubbleId = bubbleId;
	}

	public Answer getAnswer() {
		return answer;
	}

	public void setAnswer(Answer answer) {
		this.answer = answer;
	}

	public boolean isAnswer() {
		return answer != null;
	}

	/** A follow-up chat, not the answer row. */
	public boolean isPureChat() {
		return answer == null;
	}

	public int getAnswerId() {
		return answerId;
	}

	public void setAnswerId(int answerId) {
		this.answerId = answerId;
	}
}
