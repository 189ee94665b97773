/*
 * Handles a recommendations reply by merging its papers into the activity's list, moving the page
 * counter on and setting whether more pages exist; onFinish clears the loading flag that
 * PaperRefreshListener sets before each request.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;
import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;

/**
 * A page of recommendations: page 0, or the first after a category change, replaces the list; a
 * page of fewer than 10 is the last.
 */
public final class PaperLoadListener implements XNetListener {
	private DailyPaperRecommendActivity activity;

	public PaperLoadListener(DailyPaperRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(XNetTag tag) {
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		java.util.List<DailyPaperRecommendListBean.DailyPaper> papers = ((DailyPaperRecommendListBean) response).value.papers;
		// Either a pending category change or a page-0 reply replaces the list; passing false
		// drops the refresh flag so that later pages append.
		if (DailyPaperRecommendActivity.isNeedsRefresh(activity) || DailyPaperRecommendActivity.getPage(activity) == 0) {
			DailyPaperRecommendActivity.getDailyPapers(activity).clear();
			DailyPaperRecommendActivity.clearNeedsRefresh(activity, false);
		}
		DailyPaperRecommendActivity.getDailyPapers(activity).addAll(papers);
		// The page moves on only after a success, so a failed request asks for the same page next
		// time.
		DailyPaperRecommendActivity.setPage(activity, DailyPaperRecommendActivity.getPage(activity) + 1);
		// Exactly 10 papers still allow another load, while 9 marks the end of the list.
		DailyPaperRecommendActivity.setListHasMore(activity, papers.size() >= 10);
		DailyPaperRecommendActivity.getAdapter(activity).notifyDataSetChanged();
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish(XNetTag tag) {
		// Clearing the flag lets the next refresh or load-more go out, and onRefreshComplete ends
		// the list's refresh state.
		DailyPaperRecommendActivity.setLoading(activity, false);
		DailyPaperRecommendActivity.getListView(activity).onRefreshComplete();
	}
}
