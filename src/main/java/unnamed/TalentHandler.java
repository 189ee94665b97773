package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalsania.wenta.roadoftalent.ExpertFragment;
import com.jalsania.wenta.roadoftalent.RoadOfTalentActivity;

/**
 * Brings the countdown thread's text (what 100, obj the text) to every page on the main thread.
 */
public final class TalentHandler extends Handler {
	private RoadOfTalentActivity activity;

	public TalentHandler(RoadOfTalentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 100) {
			for (Object fragment : RoadOfTalentActivity.getFragmentList(activity)) {
				((ExpertFragment) fragment).setLimitTime((String) msg.obj);
			}
		}
	}
}
