/*
 * Closes the given question-list activity when its back button is clicked. Clicks from any other
 * view are ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.user.MyQuestionActivity;
import com.education.b.tools.R;

public final class BackClickListener implements View.OnClickListener {
	private MyQuestionActivity activity;

	public BackClickListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_back :
				activity.finish();
				return;
			default :
				return;
		}
	}
}
