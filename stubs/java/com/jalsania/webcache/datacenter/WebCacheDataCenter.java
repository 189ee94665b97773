/*
 * Stand-in for the maker's web cache library (com.jalsania.webcache), which no registry serves: the
 * data the daily pages cache for the app, kept in memory. A page puts its share data there; the
 * Share plugin reads it.
 */
package com.jalsania.webcache.datacenter;

public class WebCacheDataCenter {
	private static final WebCacheDataCenter instance = new WebCacheDataCenter();
	private final Data data = new Data();

	public static WebCacheDataCenter getInstance() {
		return instance;
	}

	public Data getData() {
		return data;
	}

	/** What the pages have cached. */
	public static class Data {
		/** The daily article shown last, as its page describes it for sharing. */
		public DailyShare dailyShare;
	}
}
