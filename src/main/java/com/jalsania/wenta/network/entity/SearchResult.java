package com.jalsania.wenta.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question a search found: its grade and course (1-based), its rich-text content and picture,
 * and its type (1 to everyone, 2 to a teacher). Parcelable, as the search results travel between
 * screens.
 */
public class SearchResult implements Parcelable {
	public String id;
	public int grade;
	public int course;
	public String content;
	public String imgUrl;
	public int type;

	public SearchResult() {
	}

	private SearchResult(Parcel in) {
		id = in.readString();
		grade = in.readInt();
		course = in.readInt();
		content = in.readString();
		imgUrl = in.readString();
		type = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeInt(grade);
		out.writeInt(course);
		out.writeString(content);
		out.writeString(imgUrl);
		out.writeInt(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
		@Override
		public SearchResult createFromParcel(Parcel in) {
			return new SearchResult(in);
		}

		@Override
		public SearchResult[] newArray(int size) {
			return new SearchResult[size];
		}
	};
}
