package unnamed;

import android.content.Intent;

import com.jalsania.wenta.question.QuestionActivity;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;

/**
 * The offer of wendou for sharing the app, made when a reward is dearer than the balance: confirm
 * opens the share screen, whose return (1012) shows the new balance.
 */
public final class ShareRewardListener implements DialogButtonListener {
	private final QuestionActivity activity;

	public ShareRewardListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonLeft() {
		Intent intent = new Intent(activity, ShareViaAppActivity.class);
		intent.putExtra("SHARE_FROM", 7);
		activity.startActivityForResult(intent, 1012);
	}

	@Override
	public void onButtonRight() {
	}
}
