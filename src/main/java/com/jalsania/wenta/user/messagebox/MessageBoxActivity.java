package com.jalsania.wenta.user.messagebox;

import android.view.View;

import com.jalsania.wenta.swipetab.SwipeTabActivity;
import com.education.b.tools.R;

import unnamed.BaseFragment2;

/**
 * The signed-in user's message box, two pages: the messages from the server (answers to the
 * user's questions, adoptions, chats, circle replies, the system's), and those about the user's
 * photo searches.
 */
public class MessageBoxActivity extends SwipeTabActivity {

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected String getPageTitle(int position) {
		return getString(position == 0 ? R.string.text_message_box_messages : R.string.text_message_box_photograph);
	}

	@Override
	protected View createTitleView() {
		return createBackTitleView(R.string.text_message_box_title);
	}

	@Override
	protected BaseFragment2 createFragment(int position) {
		return position == 0 ? new MessageFragment() : new PhotographMsgFragment();
	}
}
