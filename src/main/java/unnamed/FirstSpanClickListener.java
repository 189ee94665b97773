package unnamed;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalsania.wenta.cordova.CommonCordovaActivity;

/**
 * The shop guide's first link, the wendou store: opens the store.
 */
final class FirstSpanClickListener extends ClickableSpan {
	private final GuideAdapter adapter;

	FirstSpanClickListener(GuideAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		GuideAdapter.trackGuideClick(adapter, 11);
		CommonCordovaActivity.startStore((Activity) adapter.context);
	}
}
