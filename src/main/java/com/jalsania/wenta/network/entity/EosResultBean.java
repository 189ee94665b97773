package com.jalsania.wenta.network.entity;

import java.util.ArrayList;

/**
 * Reply to a photo search, or to asking for one again: its record, the photo, the text read from
 * it, whether one of its results was adopted, and the results.
 */
public class EosResultBean extends BTBean {
	public Value value;

	public static class Value {
		public String photographRecordId;
		public String imgUrl;
		public String text;
		public boolean adopted;
		public ArrayList<OcrResult> ocrResults;
	}

	/**
	 * A question the photo search found: type 1 a user's question, 2 a system question, with its
	 * answer.
	 */
	public static class OcrResult {
		private int type;
		private String id;
		private OcrData data;

		public int getType() {
			return type;
		}

		public String getId() {
			return id;
		}

		public OcrData getData() {
			return data;
		}
	}

	/**
	 * What a result shows: the question with its grade, course and answer; encryptWenTiId names a
	 * user's question, encryptId a system question; collected by the signed-in user or not.
	 */
	public static class OcrData {
		public String encryptWenTiId;
		public String encryptId;
		public int grade;
		public int course;
		public String question;
		public String answer;
		private boolean collected;

		public boolean getCollected() {
			return collected;
		}

		public void setCollected(boolean collected) {
			this.collected = collected;
		}

		public String getEncryptWenTiId() {
			return encryptWenTiId;
		}

		public String getEncryptId() {
			return encryptId;
		}
	}
}
