package com.jalsania.wenta.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.VirtualItem;
import com.education.b.tools.R;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.VirtualItemsContainerAdapter;

/**
 * One kind of the user's virtual items: its title over a grid of the items, three to a row.
 */
public class VirtualItemsContainer extends LinearLayout {
	/** The cells' height (dp), which the grid's height is counted in. */
	private static final int CELL_HEIGHT = 104;

	public List<VirtualItem> items;
	private TextView titleView;
	private GridView gridView;
	private VirtualItemsContainerAdapter adapter;

	public VirtualItemsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.textView_my_items_container_title);
		gridView = (GridView) findViewById(R.id.gridView_my_items_container);
		adapter = new VirtualItemsContainerAdapter(this);
		gridView.setAdapter(adapter);
	}

	public void setVirtualItems(List<VirtualItem> items, String title) {
		this.items = items;
		titleView.setText(title);
		// The grid sits in a list row, where it would not scroll: it is as tall as all its rows.
		gridView.getLayoutParams().height = (adapter.getCount() + 2) / 3 * CommonUtils.dpToPx(CELL_HEIGHT);
		adapter.notifyDataSetChanged();
	}
}
