package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalsania.wenta.daily.detail.DailyDetailActivity;
import com.jalsania.wenta.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;

/**
 * Opens a daily article: from a row of the daily list (a web page as such, else the article), or
 * from a row of a category's recommendations, which hears a category chosen there.
 */
public final class DailyItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private DailyListAdapter adapter;
	private DailyListItem item;
	private DailyRecommendActivity activity;

	public DailyItemClickListener(DailyListAdapter adapter, DailyListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public DailyItemClickListener(DailyRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (item.content.type == 1) {
			DailyListAdapter.openDailyWebPage(adapter, item, NetworkRequests.getPageUrl(item.content.linkUrl));
		} else {
			DailyListAdapter.openDailyDetail(adapter, item);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int row = position - ((ListView) parent).getHeaderViewsCount();
		if (row >= 0 && row < DailyRecommendActivity.getDailyPapers(activity).size()) {
			openPaper(activity, (DailyPaperRecommendListBean.DailyPaper) DailyRecommendActivity.getDailyPapers(activity).get(row));
		}
	}

	/** A recommended paper's article, for a result: a category chosen there comes back as 100. */
	static void openPaper(android.app.Activity activity, DailyPaperRecommendListBean.DailyPaper paper) {
		Intent intent = new Intent(activity, DailyDetailActivity.class);
		intent.putExtra("key_daily_id", paper.id);
		intent.putExtra("key_daily_title", paper.title);
		intent.putExtra("key_daily_url", paper.imageUrls == null || paper.imageUrls.length == 0 ? "" : paper.imageUrls[0]);
		intent.putExtra("key_web_url", paper.linkUrl);
		intent.putExtra("key_web_title", activity.getString(com.education.b.tools.R.string.wenta_daily));
		activity.startActivityForResult(intent, 1);
	}
}
