package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture detector (support-v4's GestureDetectorCompat under its short name): a.a(event) feeds
 * it a touch.
 */
public final class al {
	public final Detector a;

	public al(Context context, GestureDetector.OnGestureListener listener) {
		a = new Detector(context, listener);
	}

	public static final class Detector extends GestureDetector {
		Detector(Context context, OnGestureListener listener) {
			super(context, listener);
		}

		public boolean a(MotionEvent event) {
			return onTouchEvent(event);
		}
	}
}
