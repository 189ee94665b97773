package com.jalsania.wenta.network.entity;

import java.util.ArrayList;

/**
 * Reply to a search: one page of matching questions, and the recommended ones.
 */
public class SearchResultBean extends BTBean {
	public Value value;

	public static class Value {
		public ArrayList<SearchResult> searchRes;
		public ArrayList<SearchResult> pSearchRes;
	}
}
