/*
 * Sends recommendation requests for the pull-to-refresh list, using the activity's category and
 * page; while the activity's loading flag is set, further calls send nothing until something
 * clears it, as PaperLoadListener does in onFinish.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;
import com.jalsania.wenta.util.widget.DSRefreshListView;

/**
 * Asks for the recommendations' pages: a refresh from page 0, more from the next page; one at a
 * time.
 */
public final class PaperRefreshListener implements NetworkListener {
	private DailyPaperRecommendActivity activity;

	public PaperRefreshListener(DailyPaperRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(DSRefreshListView listView) {
		// The page is reset before the loading check, so a refresh during a running load sets page
		// 0 but sends no request of its own.
		DailyPaperRecommendActivity.setPage(activity, 0);
		onLoadMore(listView);
	}

	@Override
	public void onLoadMore(DSRefreshListView listView) {
		if (DailyPaperRecommendActivity.isLoading(activity)) {
			return;
		}
		DailyPaperRecommendActivity.setLoading(activity, true);
		NetworkRequests.getDailyPapers(new XNetTag(), activity.presenter, DailyPaperRecommendActivity.getCateId(activity),
				DailyPaperRecommendActivity.getPage(activity));
	}
}
