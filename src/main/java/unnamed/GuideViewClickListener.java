package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalsania.wenta.cordova.CommonCordovaActivity;

/**
 * The wendou guide: a tap opens the task page, where wendou are earned.
 */
final class GuideViewClickListener implements View.OnClickListener {
	private final GuideAdapter adapter;

	GuideViewClickListener(GuideAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		GuideAdapter.trackGuideClick(adapter, 10);
		CommonCordovaActivity.startTask((Activity) adapter.context);
	}
}
