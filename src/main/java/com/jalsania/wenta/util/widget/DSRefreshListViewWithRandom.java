package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A DSRefreshListView whose pull-to-refresh can be turned off, leaving only loading more at its
 * end.
 */
public class DSRefreshListViewWithRandom extends DSRefreshListView {

	private boolean dragable = true;
	private boolean forcePerformMore;

	public DSRefreshListViewWithRandom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragable(boolean dragable) {
		this.dragable = dragable;
	}

	/**
	 * Without dragging the header never reaches the pulled states, so a release refreshes nothing.
	 */
	@Override
	public void setState(int newState) {
		if (dragable || newState == 0 || newState == 3) {
			super.setState(newState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		if (!dragable && event.getAction() != MotionEvent.ACTION_DOWN) {
			setHeaderOffset(this, 0);
		}
		return handled;
	}

	/**
	 * Forced, the end of the list asks for more until the owner says there is none (setHasMore),
	 * even after a load that added no rows.
	 */
	public void setForcePerformMore(boolean force) {
		this.forcePerformMore = force;
	}

	@Override
	public void updateFooter() {
		if (forcePerformMore) {
			finishLoadMore();
		} else {
			super.updateFooter();
		}
	}

	/** Shows the header refreshing before the first page is asked for. */
	public void showRefreshing() {
		setState(3);
	}

	/** Asks for the first page again, more rows following. */
	public void performRefresh() {
		resetRefreshState();
	}

	/** The load asked for is over: see onRefreshComplete. */
	public void stopLoading() {
		onRefreshComplete();
	}

	/**
	 * The refresh or the load that was asked for is over.
	 */
	public void onRefreshComplete() {
		finishRefresh();
		finishLoadMore();
	}
}
