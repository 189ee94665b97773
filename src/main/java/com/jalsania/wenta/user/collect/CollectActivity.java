package com.jalsania.wenta.user.collect;

import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.wenta.swipetab.SwipeTabActivity;
import com.education.b.tools.R;

import unnamed.BaseFragment2;

/**
 * The signed-in user's collections, two pages: the questions collected, and the photo search's own
 * questions collected.
 */
public class CollectActivity extends SwipeTabActivity implements View.OnClickListener {

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected String getPageTitle(int position) {
		return getString(position == 0 ? R.string.text_collect_user_qa : R.string.text_collect_sys_qa);
	}

	@Override
	protected View createTitleView() {
		View title = LayoutInflater.from(this).inflate(R.layout.title_collect, null);
		title.findViewById(R.id.button_back).setOnClickListener(this);
		return title;
	}

	@Override
	protected BaseFragment2 createFragment(int position) {
		return position == 0 ? new UserQaCollectFragment() : new SysQaCollectFragment();
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
