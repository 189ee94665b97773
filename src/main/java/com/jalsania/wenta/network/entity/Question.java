package com.jalsania.wenta.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A question as the server lists it: the asker, grade and course, the content in rich text, the
 * picture, the reward and the answers so far.
 */
public class Question implements Serializable {
	public String id;
	/** The asker. */
	public String uId;
	/** The viewer has answered it (the chat marks it after the viewer's first reply). */
	public boolean hasMyAnswer;
	public String uName;
	public String upicUrl;
	/** The asker's talent medal, 0 (none) to 3 (gold). */
	public int starType;
	/** 1-based, as GradeManager numbers them. */
	public int grade;
	public int course;
	public String content;
	public String imgUrl;
	/** The wendou the asker offers for the adopted answer. */
	public int reward;
	/** 1 a question to everyone, 2 a question to a teacher (VIP). */
	public int type;
	/** 0 waiting, 1 an answer adopted (solved), 2 appraised. */
	public int appraise;
	public int answerNum;
	public String submitTimeString;
	/** The users the asker called on with @. */
	public List<User> atUser;
	public boolean hasMarked;
	/** The photo search a type 3 question (a found answer to a photo) came from. */
	public String photographRecordId;

	public String getUName() {
		return uName;
	}

	public String getUpicUrl() {
		return upicUrl;
	}

	public int getShownWendouNum() {
		return reward;
	}

	public boolean isAdopted() {
		return appraise != 0;
	}

	/** A rewarded question nobody has answered yet: the first answer races for it. */
	public boolean isRace() {
		return answerNum == 0 && reward > 0;
	}

	public boolean isVipQuestion() {
		return type == 2;
	}

	/** Two questions are the same question when their ids are. */
	@Override
	public boolean equals(Object other) {
		return other instanceof Question && id != null && id.equals(((Question) other).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
