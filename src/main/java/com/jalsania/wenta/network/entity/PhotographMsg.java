package com.jalsania.wenta.network.entity;

/**
 * A message about one of the user's photo searches: its record, the photo, when it was made, and
 * whether an answer was found for it.
 */
public class PhotographMsg {
	public String photographRecordId;
	public String imgUrl;
	public String submitTimeString;
	public boolean rcmmSuccess;
}
