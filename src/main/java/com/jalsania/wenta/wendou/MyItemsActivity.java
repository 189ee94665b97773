package com.jalsania.wenta.wendou;

import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.MyItemsBean;
import com.jalsania.wenta.swipetab.SwipeTabActivity;
import com.education.b.tools.R;

import unnamed.BaseFragment2;
import unnamed.MyItemsBackClickListener;
import unnamed.NetworkRequests;
import unnamed.XNetListener;
import unnamed.XNetResponse;

/**
 * The signed-in user's items, from the user tab or the store: the virtual ones (super cards, chat
 * bubbles) on the first page, the real things on the second. Both come in one request.
 */
public class MyItemsActivity extends SwipeTabActivity implements XNetListener {

	@Override
	public void onResume() {
		super.onResume();
		// Again on every return, as a purchase elsewhere may have changed the items.
		NetworkRequests.getMyItems(new XNetTag("myItems"), this);
	}

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected String getPageTitle(int position) {
		return getString(position == 0 ? R.string.text_my_items_virtual : R.string.text_my_items_real);
	}

	@Override
	protected View createTitleView() {
		View title = LayoutInflater.from(this).inflate(R.layout.title_my_items, null);
		title.findViewById(R.id.button_my_items_back).setOnClickListener(new MyItemsBackClickListener(this));
		return title;
	}

	@Override
	protected BaseFragment2 createFragment(int position) {
		return position == 0 ? new VirtualItemFragment() : new RealItemFragment();
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		MyItemsBean.MyItems items = ((MyItemsBean) response).value;
		((VirtualItemFragment) fragments.get(0)).setItemGroups(items.itemGroups);
		((RealItemFragment) fragments.get(1)).setRealItems(items.realItems);
	}

	@Override
	public void onFinish(XNetTag tag) {
	}
}
