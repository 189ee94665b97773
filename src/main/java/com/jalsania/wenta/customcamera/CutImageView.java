/*
 * Lets the user pick a rectangle of a picture that may be rotated. It keeps the source bitmap, a
 * rotated copy (turned), imageRect (where turned is drawn, fitted and centred), and the crop frame
 * in view coordinates. setImageBitmap and setSlantCorrection rebuild turned and call layoutImage;
 * onSizeChanged also calls it, and each call resets the frame to the whole image. Touches move one
 * or two edges or the whole frame, always clamped to imageRect. getCroppedBitmap maps the frame
 * back to pixels of turned. setImageBitmap must come before a nonzero setSlantCorrection, since
 * source is read without a check.
 */
package com.jalsania.wenta.customcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picture being cropped, turned by its slant correction and fitted to the view, under a crop
 * frame. Dragging near an edge or corner moves it; dragging inside moves the whole frame.
 */
public class CutImageView extends View {
	/**
	 * Both are in dp and are turned into pixels by dp(): the smallest side the frame can have, and
	 * how near an edge a touch must land to grab it.
	 */
	private static final float MIN_SIZE_DP = 48, GRIP_DP = 24;

	private Bitmap source;
	/** The source turned by the slant correction: what is shown and cropped. */
	private Bitmap turned;
	private float slant;
	private final RectF imageRect = new RectF();
	private final RectF frame = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * These say which frame edges the current drag moves; they are set on each ACTION_DOWN.
	 */
	private boolean left, top, right, bottom;
	/**
	 * This is the previous touch point; each move applies only the difference from it.
	 */
	private float lastX, lastY;

	public CutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setImageBitmap(Bitmap bitmap) {
		source = bitmap;
		setSlantCorrection(0);
	}

	/** Turns the picture by degrees (clockwise) and puts the frame back round all of it. */
	public void setSlantCorrection(float degrees) {
		slant = degrees;
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// At 0 degrees turned is source itself. Otherwise createBitmap makes a new bitmap big
		// enough for the rotated picture, e.g. 400x300 turned 90 degrees gives 300x400.
		turned = degrees == 0 ? source : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		layoutImage();
		invalidate();
	}

	public float getSlantCorrection() {
		return slant;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutImage();
	}

	private void layoutImage() {
		// There is nothing to place before a picture is set or before the view is measured;
		// onSizeChanged calls this again once the size is known.
		if (turned == null || getWidth() == 0) {
			return;
		}
		// The picture is fitted whole to the view. For example, a 1000x800 view with a 2000x1000
		// picture gives min(0.5, 0.8) = 0.5, so it is drawn 1000x500 from y 150 to 650.
		float scale = Math.min(1f * getWidth() / turned.getWidth(), 1f * getHeight() / turned.getHeight());
		float w = turned.getWidth() * scale, h = turned.getHeight() * scale;
		imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		// Any crop made so far is lost on rotation or resize.
		frame.set(imageRect);
	}

	/** The part of the turned picture inside the frame. */
	public Bitmap getCroppedBitmap() {
		// Before layout imageRect is empty, and the whole turned picture is returned.
		if (imageRect.isEmpty()) {
			return turned;
		}
		// This is bitmap pixels per view pixel. With a scale of 2, a frame 100 view pixels right
		// of the image's left edge starts at x = 200; the min below keeps rounding from running
		// past the bitmap.
		float scale = turned.getWidth() / imageRect.width();
		int x = Math.round((frame.left - imageRect.left) * scale), y = Math.round((frame.top - imageRect.top) * scale);
		int w = Math.min(turned.getWidth() - x, Math.round(frame.width() * scale));
		int h = Math.min(turned.getHeight() - y, Math.round(frame.height() * scale));
		return Bitmap.createBitmap(turned, x, y, w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (turned == null) {
			return;
		}
		// The null source rect draws the whole bitmap, stretched into imageRect.
		canvas.drawBitmap(turned, null, imageRect, null);
		// Dim what falls outside the frame.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x99000000);
		// The four dim strips are above the frame, below it, and left and right of it between
		// frame.top and frame.bottom, so they never overlap.
		canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
		canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
		canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(dp(2));
		canvas.drawRect(frame, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float grip = dp(GRIP_DP);
			// When the frame is narrower than two grips, left wins over right and top over bottom;
			// grabbing one horizontal and one vertical edge drags a corner.
			left = Math.abs(x - frame.left) < grip;
			right = !left && Math.abs(x - frame.right) < grip;
			top = Math.abs(y - frame.top) < grip;
			bottom = !top && Math.abs(y - frame.bottom) < grip;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - lastX, dy = y - lastY, min = dp(MIN_SIZE_DP);
			// With no edge grabbed the whole frame moves, its step clamped to stay in imageRect.
			// For example, a left margin of 10 with dx = -30 becomes -10.
			if (!left && !right && !top && !bottom) {
				dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
				dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
				frame.offset(dx, dy);
			}
			if (left) {
				// The left edge stays inside the image and at least min to the left of the right
				// edge; the other three edges follow the same rule.
				frame.left = Math.max(imageRect.left, Math.min(frame.right - min, frame.left + dx));
			}
			if (right) {
				frame.right = Math.min(imageRect.right, Math.max(frame.left + min, frame.right + dx));
			}
			if (top) {
				frame.top = Math.max(imageRect.top, Math.min(frame.bottom - min, frame.top + dy));
			}
			if (bottom) {
				frame.bottom = Math.min(imageRect.bottom, Math.max(frame.top + min, frame.bottom + dy));
			}
			invalidate();
			break;
		}
		// This is stored on every event, ACTION_DOWN included, so the first move is measured from
		// the touch-down point.
		lastX = x;
		lastY = y;
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	private float dp(float dp) {
		// For example, 24 dp at density 2 is 48 pixels.
		return dp * getResources().getDisplayMetrics().density;
	}
}
