/*
 * Stand-in for the swipebacklayout library's SwipeBackLayout (not served by any registry). It
 * takes over the activity's content the way the library does; the edge-swipe gesture itself is
 * not rebuilt, so its listeners are kept but never called.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	/**
	 * Told of swipes from the edge.
	 */
	public interface SwipeListener {
		void onEdgeTouch(int edgeFlag);
	}

	private boolean enableGesture = true;
	private SwipeListener listener;

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEnableGesture(boolean enable) {
		enableGesture = enable;
	}

	/**
	 * Adds the swipe listener.
	 */
	public void addSwipeListener(SwipeListener listener) {
		this.listener = listener;
	}

	/**
	 * Moves the decor view's content into this layout and puts this layout in its place.
	 */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}
}
