/*
 * Handles the two buttons of a share prompt in QuestionActivity: the left one logs an analytics
 * event and opens ShareViaAppActivity with SHARE_FROM 7, and the right one shows a long
 * share-later tip.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.jalsania.wenta.question.QuestionActivity;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;

public final class QuestionShareListener implements DialogButtonListener {
	
	private QuestionActivity activity;
	
	public QuestionShareListener(QuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onButtonLeft() {
		Analytics.onEvent(activity, "1408", "");
		Intent shareIntent = new Intent(activity, ShareViaAppActivity.class);
		shareIntent.putExtra("SHARE_FROM", 7);
		// Request code 1011 is what the activity's onActivityResult receives when sharing returns.
		activity.startActivityForResult(shareIntent, 1011);
	}
	
	@Override
	public final void onButtonRight() {
		Toast.makeText(activity, R.string.text_question_share_latter_tips, Toast.LENGTH_LONG).show();
	}
}
