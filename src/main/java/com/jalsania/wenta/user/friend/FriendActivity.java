/*
 * Fills the two pages of a SwipeTabActivity with FriendFragment pages under a back title bar.
 */
package com.jalsania.wenta.user.friend;

import android.view.View;

import com.jalsania.wenta.swipetab.SwipeTabActivity;
import com.education.b.tools.R;

import unnamed.BaseFragment2;

/**
 * The users the signed-in user follows, and those who follow them, on two pages.
 */
public class FriendActivity extends SwipeTabActivity {

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected String getPageTitle(int position) {
		return getString(position == 0 ? R.string.text_friend_following : R.string.text_friend_followers);
	}

	@Override
	protected View createTitleView() {
		return createBackTitleView(R.string.text_friend_title);
	}

	@Override
	protected BaseFragment2 createFragment(int position) {
		// The first page gets true, the followed users; the second gets false, the followers.
		return FriendFragment.newInstance(position == 0);
	}
}
