/*
 * Draws one dot per page in a row centred across the view, lighting the dot at currentPage. Each
 * setter stores its value and invalidates, so the next onDraw repaints the row.
 */
package com.jalsania.wenta.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.education.b.tools.R;

/**
 * A row of dots, one per page, the current one lit.
 */
public class NavigationView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int currentPage;

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Dot size and spacing follow the view's height, and x puts the row's middle at the view's
		// middle; for example, width 100, height 10 and 3 pages give a gap of 10, x = 40, and dots
		// of radius 2.5 at 40, 50 and 60.
		float radius = getHeight() / 4f, gap = getHeight();
		float x = (getWidth() - gap * (pageCount - 1)) / 2;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(getResources().getColor(i == currentPage ? R.color.white : R.color.gray));
			canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
		}
	}
}
