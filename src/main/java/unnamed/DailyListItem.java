package unnamed;

import java.util.List;

/**
 * A row of the daily list: an article, and the day it is of. The first article of a day shows the
 * date (isFirst); isLast closes the day.
 */
public class DailyListItem {
	public boolean isFirst;
	public boolean isLast;
	public Content content;
	public DateInfo date;

	public static class Content {
		public int id;
		public String title;
		public List<String> imageUrls;
		/** The article's page. */
		public String linkUrl;
		/** 1 a web page (opened as such), 0 an article of the app. */
		public int type;
	}

	public static class DateInfo {
		public String mdStr;
		public String weekStr;
	}
}
