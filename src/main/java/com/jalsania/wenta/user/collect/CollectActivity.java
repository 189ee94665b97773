package com.jalsania.wenta.user.collect;

import android.view.View;

import com.jalsania.wenta.swipetab.SwipeTabActivity;
import com.education.b.tools.R;

import unnamed.BaseFragment2;

/**
 * The signed-in user's collections, two pages: the questions collected, and the photo search's own
 * questions collected.
 */
public class CollectActivity extends SwipeTabActivity {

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
		return createBackTitleView(R.string.text_collect_title);
	}

	@Override
	protected BaseFragment2 createFragment(int position) {
		return position == 0 ? new UserQaCollectFragment() : new SysQaCollectFragment();
	}
}
