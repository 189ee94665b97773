/*
 * Shows the user's virtual item groups in a ListView, with a text shown when there are no rows.
 * setItemGroups may come before or after onCreateView: the groups wait in a field, and the
 * adapter, built from this fragment with the view, is only notified once it exists.
 */
package com.jalsania.wenta.wendou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.VirtualItemGroup;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VirtualItemFragmentAdapter;

/**
 * The user's virtual items, one row per kind, each row a grid of the kind's items.
 */
public class VirtualItemFragment extends BaseFragment {

	/**
	 * Public and empty at first, so it holds no null before the first setItemGroups; that call
	 * replaces it with the caller's list.
	 */
	public List<VirtualItemGroup> itemGroups = new ArrayList<VirtualItemGroup>();
	private VirtualItemFragmentAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_items, null);
		ListView listView = (ListView) rootView.findViewById(R.id.listView_my_items);
		listView.setEmptyView(rootView.findViewById(R.id.textView_my_items_empty));
		adapter = new VirtualItemFragmentAdapter(this);
		listView.setAdapter(adapter);
		return rootView;
	}

	public void setItemGroups(List<VirtualItemGroup> groups) {
		itemGroups = groups;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
