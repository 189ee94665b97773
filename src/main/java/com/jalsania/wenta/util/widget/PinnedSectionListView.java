package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.DailyItemSource;

/**
 * A list whose section titles stay at the top while their section scrolls under them; the next
 * title pushes the one before it away. An adapter marks its title view types with
 * DailyItemSource.isDivider.
 */
public class PinnedSectionListView extends ListView {

	private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] { 0x40000000, 0x00000000 });
	private boolean shadowVisible = true;
	private View pinnedView;
	private int pinnedPosition = -1;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
		invalidate();
	}

	private boolean isSection(ListAdapter adapter, int position) {
		return ((DailyItemSource) adapter).isDivider(adapter.getItemViewType(position));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		int first = getFirstVisiblePosition();
		if (!(adapter instanceof DailyItemSource) || getChildCount() == 0) {
			return;
		}
		// The title of the section the first row belongs to.
		int section = first;
		while (section >= 0 && !isSection(adapter, section)) {
			section--;
		}
		// A title that is itself the first row and fully shown needs no copy over it.
		if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
			return;
		}
		if (section != pinnedPosition || pinnedView == null) {
			pinnedView = adapter.getView(section, section == pinnedPosition ? pinnedView : null, this);
			pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		// The next title on screen pushes the pinned one up.
		int offset = 0;
		for (int i = 1; i < getChildCount(); i++) {
			if (isSection(adapter, first + i)) {
				offset = Math.min(0, getChildAt(i).getTop() - pinnedView.getHeight());
				break;
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
		pinnedView.draw(canvas);
		if (shadowVisible) {
			shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + 8);
			shadow.draw(canvas);
		}
		canvas.restore();
	}
}
