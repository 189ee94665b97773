/*
 * Shows the user's real items in a ListView, with a text shown whenever the list has no rows. The
 * items can arrive from setRealItems before or after onCreateView: they are kept in a field, and
 * the adapter, built from this fragment when the view is made, is only told of a change once it
 * exists.
 */
package com.jalsania.wenta.wendou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.RealItem;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RealItemAdapter;

/**
 * The real things the user got for wendou, one row each.
 */
public class RealItemFragment extends BaseFragment {

	/**
	 * Starts as an empty list, so a read before the first setRealItems finds no rows rather than
	 * null.
	 */
	private List<RealItem> realItems = new ArrayList<RealItem>();
	private RealItemAdapter adapter;

	public static List<RealItem> getRealItems(RealItemFragment fragment) {
		return fragment.realItems;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_items, null);
		ListView listView = (ListView) rootView.findViewById(R.id.listView_my_items);
		listView.setEmptyView(rootView.findViewById(R.id.textView_my_items_empty));
		adapter = new RealItemAdapter(this);
		listView.setAdapter(adapter);
		return rootView;
	}

	public void setRealItems(List<RealItem> items) {
		// The caller's list is kept as is, not copied.
		realItems = items;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
