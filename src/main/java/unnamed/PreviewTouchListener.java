/*
 * Passes each touch to a ScaleGestureDetector whose callback scales the touched view; the view is
 * stored on every event because the callback has no other way to reach it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.jalsania.wenta.customcamera.ImgPreviewViewActivity;

/**
 * Pinching the previewed picture zooms it; a plain tap still reaches the click listener.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
	private final ScaleGestureDetector detector;
	private View view;

	public PreviewTouchListener(ImgPreviewViewActivity activity) {
		detector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector gesture) {
				// Scale stays within 1 to 4: at 3.5 with a factor of 1.5 the product 5.25 becomes
				// 4, and pinching below 1 stays at 1.
				float scale = Math.max(1, Math.min(4, view.getScaleX() * gesture.getScaleFactor()));
				view.setScaleX(scale);
				view.setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		view = v;
		detector.onTouchEvent(event);
		return detector.isInProgress();
	}
}
