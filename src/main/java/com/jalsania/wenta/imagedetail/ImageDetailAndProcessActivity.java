/*
 * Shows one image through its own matrix, so all zoom and pan live in one Matrix field shared by
 * fit and the gesture listener. The bitmap comes either at once from Core or later from the image
 * loader. Each arrival, and each layout change, calls fit, which resets the matrix to the fitted,
 * centred state and records fitScale. Gestures then add scales and moves to that matrix, and a
 * double tap compares the current scale with fitScale.
 */
package com.jalsania.wenta.imagedetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;


/**
 * Shows one image on the whole screen, fitted to it: Core's detail bitmap when the extra BITMAP is
 * set (a formula or a table), else the image at IMAGE_PATH. KEY_IS_DRAW_WHITE_BACKGROUND puts it
 * on white, since formulas are drawn on a transparent ground. A pinch zooms, a drag moves, and a
 * double tap zooms in twice or back to fitted.
 */
public class ImageDetailAndProcessActivity extends BaseActivity implements View.OnTouchListener,
		View.OnLayoutChangeListener, ImageLoadingListener {
	private ImageView imageView;
	private final Matrix matrix = new Matrix();
	/**
	 * The scale at which the whole image fits; a double tap uses it to tell a zoomed image from a
	 * fitted one.
	 */
	private float fitScale;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		// With the MATRIX scale type, the view draws only by the matrix given in setImageMatrix.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setBackgroundColor(getIntent().getBooleanExtra("KEY_IS_DRAW_WHITE_BACKGROUND", false) ? Color.WHITE
				: Color.BLACK);
		setContentView(imageView);

		ZoomListener zoomListener = new ZoomListener();
		scaleDetector = new ScaleGestureDetector(this, zoomListener);
		gestureDetector = new GestureDetector(this, zoomListener);
		imageView.setOnTouchListener(this);
		// Any layout change refits, so the first layout and every resize start from the fitted
		// state and drop any zoom.
		imageView.addOnLayoutChangeListener(this);

		if (getIntent().getBooleanExtra("BITMAP", false)) {
			// Called directly, as if the loader had finished, so both sources take the same path.
			onLoadingComplete(null, imageView, Core.getInstance().getDetailBitmap());
		} else {
			ImageLoader.getInstance().loadImage(getIntent().getStringExtra("IMAGE_PATH"), this);
		}
	}

	/** Fits the image into the view, centred. */
	private void fit() {
		Drawable image = imageView.getDrawable();
		// Before the first layout the width is 0, so fit waits for onLayoutChange; a drawable with
		// no intrinsic size is left as it is.
		if (image == null || imageView.getWidth() == 0 || image.getIntrinsicWidth() <= 0) {
			return;
		}
		// The smaller ratio fits both sides: a 1080x1920 view and a 2000x1000 image give min(0.54,
		// 1.92) = 0.54, so the image is drawn 1080x540.
		fitScale = Math.min(1.0F * imageView.getWidth() / image.getIntrinsicWidth(),
				1.0F * imageView.getHeight() / image.getIntrinsicHeight());
		matrix.setScale(fitScale, fitScale);
		// Centres the leftover space: (1920 - 540) / 2 = 690 from the top, 0 from the left.
		matrix.postTranslate((imageView.getWidth() - image.getIntrinsicWidth() * fitScale) / 2,
				(imageView.getHeight() - image.getIntrinsicHeight() * fitScale) / 2);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		fit();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both detectors see every event, and returning true keeps the rest of the gesture coming
		// to this view.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		fit();
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load shows the failure picture, fitted like any other image.
		imageView.setImageResource(R.drawable.image_loaded_failure);
		fit();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	private final class ZoomListener extends GestureDetector.SimpleOnGestureListener
			implements ScaleGestureDetector.OnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Scales about the fingers' midpoint, so that point stays under them.
			matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
					detector.getFocusY());
			imageView.setImageMatrix(matrix);
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// True lets the scale gesture go on.
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// The distances are the old position minus the new one, so they are negated to move
			// the image with the finger.
			matrix.postTranslate(-distanceX, -distanceY);
			imageView.setImageMatrix(matrix);
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			float[] values = new float[9];
			matrix.getValues(values);
			// More than 1% above fitScale counts as zoomed and goes back to fitted; otherwise the
			// image doubles about the tap. With fitScale 0.54, one double tap gives 1.08 and the
			// next returns to 0.54. The 1% margin keeps float rounding from making a fitted image
			// look zoomed.
			if (values[Matrix.MSCALE_X] > fitScale * 1.01F) {
				fit();
			} else {
				matrix.postScale(2, 2, e.getX(), e.getY());
				imageView.setImageMatrix(matrix);
			}
			return true;
		}
	}
}
