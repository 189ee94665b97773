package unnamed;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalsania.wenta.cordova.CommonCordovaActivity;

/**
 * The shop guide's second link, the tasks: opens the task page.
 */
final class SecondSpanClickListener extends ClickableSpan {
	private final GuideAdapter adapter;

	SecondSpanClickListener(GuideAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		GuideAdapter.trackGuideClick(adapter, 12);
		CommonCordovaActivity.startTask((Activity) adapter.context);
	}
}
