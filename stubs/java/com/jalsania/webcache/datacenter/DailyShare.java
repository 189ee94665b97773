/*
 * Stand-in for the maker's web cache library (see WebCacheDataCenter): a daily article's share
 * data. A page's share call carries shareFrom, shareType and shareKey; the cache holds url, title
 * and imgUrl.
 */
package com.jalsania.webcache.datacenter;

public class DailyShare {
	public int shareFrom;
	public int shareType;
	public String shareKey;
	public String url;
	public String title;
	public String imgUrl;
}
