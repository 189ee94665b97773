package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.NetworkListener;
import unnamed.RefreshHandler;

/**
 * A list that refreshes when its header is pulled down past its height and loads more when it is
 * scrolled to its end. RefreshHandler moves the header, turns its arrow and sets the footer; the
 * refresh listener sends the requests, and the owner calls finishRefresh, finishLoadMore and
 * updateFooter when the answers are in.
 */
public class DSRefreshListView extends ListView implements AbsListView.OnScrollListener {
	/** The header arrow's turn: 0 points down (pull), 180 up (release). */
	public float arrowDegree;

	private final RefreshHandler handler = new RefreshHandler(this);
	private final LinearLayout header;
	private final TextView arrowView;
	private final TextView headerText;
	private final ProgressBar headerProgress;
	private final TextView footerText;
	private final ProgressBar footerProgress;
	private final int headerHeight;
	/** How far the header is pulled down, half the finger's way. */
	private float pullOffset;
	private float downY = -1;
	/** 0 idle, 1 pulling, 2 pulled far enough to refresh on release, 3 refreshing. */
	private int state;
	private boolean hasMore = true;
	private boolean loadingMore;
	private String footerHint;
	/** The row count when the last load started: a load that adds none leaves no more. */
	private int countAtLoad = -1;
	private long lastStep;
	private NetworkListener refreshListener;
	private OnScrollListener scrollListener;
	/** Whether pulling the list down refreshes it. */
	private boolean dragable = true;

	public DSRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		arrowView = new TextView(context);
		arrowView.setText("\u2193");
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerText = new TextView(context);
		headerText.setPadding(padding, padding, padding, padding);
		header.addView(arrowView);
		header.addView(headerProgress);
		header.addView(headerText);
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerText = new TextView(context);
		footerText.setPadding(padding, padding, padding, padding);
		footerText.setText(R.string.text_list_footer_more);
		footer.addView(footerProgress);
		footer.addView(footerText);
		addFooterView(footer, null, false);

		state = -1;
		setState(0);
		super.setOnScrollListener(this);
	}

	public void setRefreshListener(NetworkListener listener) {
		refreshListener = listener;
	}

	/** The owner's scroll listener hears every scroll after this list has looked for its end. */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/** Shows the header refreshing and asks the listener for the first page. */
	public void refresh() {
		countAtLoad = -1;
		setSelection(0);
		handler.sendEmptyMessage(1);
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	public void autoRefresh() {
		refresh();
	}

	/** Reloads from the first page, as after new filter settings. */
	public void resetRefreshState() {
		hasMore = true;
		refresh();
	}

	public void finishRefresh() {
		handler.sendEmptyMessage(2);
	}

	public void resetState() {
		handler.sendEmptyMessage(3);
	}

	public void finishLoadMore() {
		handler.sendEmptyMessage(6);
	}

	/** After the rows changed: more may follow unless the last load added none. */
	public void updateFooter() {
		hasMore = getAdapter().getCount() != countAtLoad;
		handler.sendEmptyMessage(6);
	}

	/** The footer's text once no more rows follow. */
	public void setNoMoreText(int resId) {
		footerHint = getResources().getString(resId);
	}

	public void hideLoading() {
		footerProgress.setVisibility(View.GONE);
		loadingMore = false;
	}

	/** Whether scrolling to the end asks for another page; the footer says so. */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		handler.sendEmptyMessage(6);
	}

	public void setState(int newState) {
		if (state == newState) {
			return;
		}
		state = newState;
		headerText.setText(newState == 3 ? R.string.text_list_header_refreshing
				: newState == 2 ? R.string.text_list_header_release : R.string.text_list_header_pull);
		headerProgress.setVisibility(newState == 3 ? View.VISIBLE : View.GONE);
		arrowView.setVisibility(newState == 3 ? View.GONE : View.VISIBLE);
		if (newState == 0) {
			setHeaderOffset(this, 0);
			rotateArrow(0);
		} else if (newState != 3) {
			// The arrow turns up when the pull is far enough and back down when it is not.
			handler.removeMessages(4);
			handler.removeMessages(5);
			lastStep = SystemClock.uptimeMillis();
			handler.sendEmptyMessage(newState == 2 ? 5 : 4);
		}
	}

	/** Milliseconds since the last arrow step. */
	public long getAnimationStep() {
		long now = SystemClock.uptimeMillis();
		long step = now - lastStep;
		lastStep = now;
		return step;
	}

	/** Turns the arrow, and keeps turning it until it points where the state wants. */
	public void rotateArrow(float degree) {
		arrowDegree = degree;
		arrowView.setRotation(degree);
		float target = state == 2 ? 180 : 0;
		if ((state == 1 || state == 2) && degree != target) {
			handler.sendEmptyMessageDelayed(target > degree ? 5 : 4, 16);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0 && getFirstVisiblePosition() == 0) {
				downY = event.getY();
			}
			if (downY >= 0 && state != 3 && dragable) {
				pullOffset = (event.getY() - downY) / 2;
				if (pullOffset > 0) {
					setState(pullOffset >= headerHeight ? 2 : 1);
					handler.sendEmptyMessage(0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (state == 2) {
				refresh();
			} else if (state == 1) {
				handler.sendEmptyMessage(2);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The footer came into view under at least one row: the next page is asked for.
		if (firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount() && hasMore && !loadingMore
				&& state != 3 && refreshListener != null) {
			loadingMore = true;
			countAtLoad = totalItemCount;
			footerText.setText(R.string.text_list_footer_loading);
			footerProgress.setVisibility(View.VISIBLE);
			refreshListener.onLoadMore(this);
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/** offset is how much of the header shows; past its height it gets a gap above. */
	public static void setHeaderOffset(DSRefreshListView listView, int offset) {
		listView.header.setPadding(0, offset - listView.headerHeight, 0, 0);
	}

	public static float getPullOffset(DSRefreshListView listView) {
		return listView.pullOffset;
	}

	public static int getHeaderHeight(DSRefreshListView listView) {
		return listView.headerHeight;
	}

	public static boolean hasMore(DSRefreshListView listView) {
		return listView.hasMore;
	}

	public static boolean hasFooterHint(DSRefreshListView listView) {
		return listView.footerHint != null;
	}

	public static String getFooterHint(DSRefreshListView listView) {
		return listView.footerHint;
	}

	public static TextView getFooterTextView(DSRefreshListView listView) {
		return listView.footerText;
	}

	public static ProgressBar getFooterProgressView(DSRefreshListView listView) {
		return listView.footerProgress;
	}

	public static void setLoadingMore(DSRefreshListView listView, boolean loadingMore) {
		listView.loadingMore = loadingMore;
	}

	/** The drawable behind the pull header, shown as the list is pulled down. */
	public void setHeaderBackground(int resId) {
		header.setBackgroundResource(resId);
	}

	/** Whether pulling the list down refreshes it. */
	public void setDragable(boolean dragable) {
		this.dragable = dragable;
	}
}
