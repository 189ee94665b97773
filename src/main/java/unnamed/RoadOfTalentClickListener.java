/*
 * Single click handler for the talent page. It dispatches on the clicked view's id to go back,
 * share, retry after a network error, or switch to the next week's page.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.roadoftalent.RoadOfTalentActivity;
import com.education.b.tools.R;

public final class RoadOfTalentClickListener implements View.OnClickListener {
	private RoadOfTalentActivity activity;

	public RoadOfTalentClickListener(RoadOfTalentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_talent_back:
			activity.finish();
			break;
		case R.id.imageButton_talent_share:
			activity.shareTalent();
			break;
		// Retry reloads the data first, then hides the error overlay.
		case R.id.relativeLayout_network_error:
			RoadOfTalentActivity.reloadTalentInfo(activity);
			activity.networkErrorView.setVisibility(View.GONE);
			break;
		case R.id.textView_talent_title:
			// The title switches pages only once star info exists; with none loaded, the click
			// does nothing. getStarInfo is called up to three times.
			if (null != RoadOfTalentActivity.getStarInfo(activity)) {
				activity.switchToPage(RoadOfTalentActivity.getStarInfo(activity).getNextWeekType(), RoadOfTalentActivity.getStarInfo(activity).isStar());
			}
			break;
		default:
			break;
		}
	}
}
