package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the adopt guide outside its button closes the guide.
 */
final class AdoptGuideTouchListener implements View.OnTouchListener {
	private final ChatAdoptGuide guide;

	AdoptGuideTouchListener(ChatAdoptGuide guide) {
		this.guide = guide;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		guide.popupWindow.dismiss();
		return true;
	}
}
