/*
 * Turns a tapped list position into an entry of the activity's paper list and hands that paper to
 * DailyItemClickListener.openPaper.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalsania.wenta.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;
import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;

/**
 * A row of the paper recommendations opens its article.
 */
public final class PaperItemClickListener implements AdapterView.OnItemClickListener {
	private DailyPaperRecommendActivity activity;

	public PaperItemClickListener(DailyPaperRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions count header rows first: with one header, position 3 is paper 2, and
		// a tap on the header gives -1, which the range check below rejects, as it does footers.
		int row = position - ((ListView) parent).getHeaderViewsCount();
		if (row >= 0 && row < DailyPaperRecommendActivity.getDailyPapers(activity).size()) {
			DailyItemClickListener.openPaper(activity,
					(DailyPaperRecommendListBean.DailyPaper) DailyPaperRecommendActivity.getDailyPapers(activity).get(row));
		}
	}
}
