package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.StarInfoBean;
import com.jalsania.wenta.network.entity.TalentInfoBean;
import com.jalsania.wenta.roadoftalent.RoadOfTalentActivity;

/**
 * Fills the road of talent from the user's talent info: the medal counts, every level's page and
 * the countdown to the week's end. A failure shows the error view, whose tap asks again.
 */
public final class TalentInfoRequestCallback extends RequestCallback {
	private RoadOfTalentActivity activity;

	public TalentInfoRequestCallback(RoadOfTalentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		StarInfoBean info = ((TalentInfoBean) response).value;
		RoadOfTalentActivity.setStarInfo(activity, info);
		activity.showShareButton(info);
		activity.bronzeMedalView.setText(String.valueOf(info.bronzeMedals));
		activity.silverMedalView.setText(String.valueOf(info.silverMedals));
		activity.goldMedalView.setText(String.valueOf(info.goldMedals));
		Bundle bundle = new Bundle();
		bundle.putSerializable("starInfo", info);
		for (Object fragment : RoadOfTalentActivity.getFragmentList(activity)) {
			((Fragment) fragment).setArguments(bundle);
		}
		RoadOfTalentActivity.startCountdown(activity, info.endTime);
	}

	@Override
	public final void onError(XNetTag tag, Throwable error) {
		activity.networkErrorView.setVisibility(View.VISIBLE);
	}
}
