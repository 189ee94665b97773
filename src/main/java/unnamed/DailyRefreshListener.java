/*
 * Starts page requests for the daily recommendations from the list's pull and load-more events,
 * using the activity's category id and page counter.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.wenta.util.widget.DSRefreshListView;

/**
 * Asks for the recommendations' pages: a refresh from page 0, more from the next page; one at a
 * time.
 */
public final class DailyRefreshListener implements NetworkListener {
	private DailyRecommendActivity activity;

	public DailyRefreshListener(DailyRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(DSRefreshListView listView) {
		// Resetting to page 0 makes DailyLoadListener replace the list rather than append to it.
		DailyRecommendActivity.setPage(activity, 0);
		onLoadMore(listView);
	}

	@Override
	public void onLoadMore(DSRefreshListView listView) {
		// While a request is out, the call does nothing; DailyLoadListener's onFinish clears the
		// flag.
		if (DailyRecommendActivity.isLoading(activity)) {
			return;
		}
		DailyRecommendActivity.setLoading(activity, true);
		NetworkRequests.getDailyPapers(new XNetTag(), activity.presenter, DailyRecommendActivity.getCateId(activity),
				DailyRecommendActivity.getPage(activity));
	}
}
