package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The guide's last image: opens the main screen in place of the guide's host.
 */
final class GuideStartClickListener implements View.OnClickListener {
	private Activity activity;
	private Class<? extends Activity> mainActivityClass;

	GuideStartClickListener(FeatureGuide featureGuide, Activity activity, Class<? extends Activity> mainActivityClass) {
		this.activity = activity;
		this.mainActivityClass = mainActivityClass;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, mainActivityClass));
		activity.finish();
	}
}
