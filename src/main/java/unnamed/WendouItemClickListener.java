package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.question.QuestionActivity;

/**
 * A tap on a reward amount: one the balance covers is chosen (or unchosen); a dearer one offers
 * wendou for sharing the app instead.
 */
public final class WendouItemClickListener implements AdapterView.OnItemClickListener {
	private final QuestionActivity activity;

	public WendouItemClickListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WendouItem item = (WendouItem) parent.getAdapter().getItem(position);
		if (item.questionWendou <= UserManager.getInstance().getUser().wendou) {
			QuestionActivity.toggleWendouItem(activity, position);
		} else {
			QuestionActivity.showShareRewardDialog(activity);
		}
	}
}
