/*
 * Hosts three invite tabs (share code, phone contacts, Sina Weibo) on the swipe-tab base class,
 * which asks it for the tab count, page titles, title bar and a fragment per position. On creation
 * it picks the starting tab from the integer "tag" extra. On page changes it logs an analytics
 * event for the contacts and Weibo tabs. Activity results are passed on to the Weibo fragment,
 * whose reference is kept in a field.
 */
package com.jalsania.wenta.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.invite.contact.ContractFragment;
import com.jalsania.wenta.invite.weibo.InviteSinaFragment;
import com.jalsania.wenta.invite.wtcode.ShareInviteCodeFragment;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.jalsania.wenta.swipetab.SwipeTabActivity;
import com.education.b.tools.R;

import unnamed.Analytics;
import unnamed.BaseFragment2;

public class InviteActivity extends SwipeTabActivity implements View.OnClickListener {

	private InviteSinaFragment sinaFragment;

	private Button backButton;
	private ImageButton shareButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast relies on index 2 of the inherited fragments list holding the instance that
		// createFragment built for position 2.
		sinaFragment = (InviteSinaFragment) fragments.get(2);
		backButton = (Button) findViewById(R.id.button_invite_back);
		shareButton = (ImageButton) findViewById(R.id.imageButton_invite_share);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// 跳转到指定邀请渠道
		int tagTab = 0;
		// Extra values map to tabs as follows: 0 opens tab 1 and 1 opens tab 2. A value of 3, a
		// missing extra (-1), 2 or any other value leaves tagTab at 0, so the share-code tab
		// opens.
		int tag = getIntent().getIntExtra("tag", -1);
		switch (tag) {
		case 0:
			// 通讯录好友
			tagTab = 1;
			break;
		case 1:
			// 新浪微博
			tagTab = 2;
			break;
		case 3:
			// 邀请码
			tagTab = 0;
			break;
		}

		setCurrentPage(tagTab);
		setCurrentTab(tagTab);
	}

	@Override
	protected final int getTabCount() {
		return 3;
	}

	@Override
	protected final String getPageTitle(int position) {
		String title = null;
		// Only positions 0 to 2 have titles, matching getTabCount; any other position gives null.
		switch (position) {
		case 0:
			title = getString(R.string.text_invite_share_code);
			break;
		case 1:
			title = getString(R.string.text_invite_contract);
			break;
		case 2:
			title = getString(R.string.text_invite_sina_weibo);
			break;
		}

		return title;
	}

	@Override
	protected final View createTitleView() {
		return LayoutInflater.from(this).inflate(R.layout.title_invite, null);
	}

	@Override
	protected final BaseFragment2 createFragment(int position) {
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new ShareInviteCodeFragment();
			break;
		case 1:
			fragment = new ContractFragment();
			break;
		case 2:
			// Keeping this reference lets onActivityResult reach the Weibo page.
			sinaFragment = new InviteSinaFragment();
			fragment = sinaFragment;
			break;
		}
		return fragment;
	}

	@Override
	protected final void onPageSelected(int position) {
		super.onPageSelected(position);
		// 统计TabPageView
		switch (position) {
		case 1:
			// "邀请通讯录好友"
			Analytics.onEvent(this, "3301", "");
			break;
		case 2:
			// "邀请新浪微博好友"
			Analytics.onEvent(this, "3303", "");
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_invite_back:
			// 返回
			finish();
			break;
		case R.id.imageButton_invite_share:
			// 邀请
			Intent intent = new Intent(this, ShareViaAppActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("SHARE_FROM", 5);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 将结果转交给新浪微博页面
		if (sinaFragment != null) {
			sinaFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
