package com.jalsania.wenta.network.entity;

import unnamed.CircleListItem;

/**
 * A floor under a circle topic: its number, author and text; a reply to another floor names that
 * floor's comment id and number.
 */
public class CircleComment implements CircleListItem {
	public String id;
	public CircleUser uInfo;
	public int floorNum;
	public String content;
	public String imgUrl;
	public String quotedCmmId;
	public int quotedFloorNum;
	public String submitTimeString;

	@Override
	public int getType() {
		return 0;
	}
}
