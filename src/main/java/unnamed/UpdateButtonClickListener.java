/*
 * Click handler for the update dialog's two buttons: update now calls the presenter's startUpdate,
 * later calls delayUpdate, and either way the activity then finishes.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.jalsania.wenta.update.view.UpdateActivity;
import com.education.b.tools.R;

public final class UpdateButtonClickListener implements View.OnClickListener {

	UpdateActivity activity;

	public UpdateButtonClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_dialog_update_now:
			UpdateActivity.getPresenter(activity).startUpdate();
			// finish is posted instead of called directly, so it runs after this click handler
			// returns, as a later message on this thread's looper.
			Handler handler = new Handler();
			handler.post(new Runnable() {

				@Override
				public void run() {
					activity.finish();
				}
			});
			break;
		case R.id.button_dialog_update_later:
			UpdateActivity.getPresenter(activity).delayUpdate();
			Handler mhandler = new Handler();
			mhandler.post(new Runnable() {

				@Override
				public void run() {
					activity.finish();
				}
			});
			break;
		default:
			break;
		}
	}

}
