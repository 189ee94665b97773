/*
 * Applies the reply to a daily recommendation page request to the activity's state, using its
 * static accessors. A successful page's papers are appended. When a refresh is pending or the page
 * asked for was 0, the list is cleared first. The page counter then advances and the adapter
 * redraws. onFinish clears the loading flag that DailyRefreshListener sets and ends the list's
 * refresh indicator.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;

/**
 * A page of recommendations: page 0, or the first after a category change, replaces the list; a
 * page of fewer than 10 is the last.
 */
public final class DailyLoadListener implements XNetListener {
	private DailyRecommendActivity activity;

	public DailyLoadListener(DailyRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(XNetTag tag) {
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		java.util.List<DailyPaperRecommendListBean.DailyPaper> papers = ((DailyPaperRecommendListBean) response).value.papers;
		// Page still holds the number that was asked for, so 0 marks a refresh whose rows replace
		// the old ones.
		if (DailyRecommendActivity.isNeedsRefresh(activity) || DailyRecommendActivity.getPage(activity) == 0) {
			DailyRecommendActivity.getDailyPapers(activity).clear();
			DailyRecommendActivity.clearNeedsRefresh(activity, false);
		}
		DailyRecommendActivity.getDailyPapers(activity).addAll(papers);
		DailyRecommendActivity.setPage(activity, DailyRecommendActivity.getPage(activity) + 1);
		// A full page is 10, so a shorter one ends paging; for example, 7 papers sets false.
		DailyRecommendActivity.setListHasMore(activity, papers.size() >= 10);
		DailyRecommendActivity.getAdapter(activity).notifyDataSetChanged();
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish(XNetTag tag) {
		DailyRecommendActivity.setLoading(activity, false);
		DailyRecommendActivity.getListView(activity).onRefreshComplete();
	}
}
