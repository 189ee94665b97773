package com.jalsania.wenta.tab;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.discover.DiscoverFragment;
import com.jalsania.wenta.gallery.GalleryActivity;
import com.jalsania.wenta.main.MainFragment;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.setting.detail.ShortCutActivity;
import com.jalsania.wenta.user.UserFragment;
import com.education.b.tools.R;

import unnamed.AppState;
import unnamed.FeatureGuide;
import unnamed.FinishInviteCodeDialog;
import unnamed.RefreshManager;
import unnamed.SearchAskPopup;
import unnamed.TabNavigator;
import unnamed.UpgradeDialogHelper;
import unnamed.UserGuidePrefs;

/**
 * The main screen: the home, discover and user tabs over a bottom bar, with the search/ask button
 * in the middle of the bar.
 */
public class TabActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The bar's tab views, in tab order.
	 */
	private View[] tabViews;

	/**
	 * Each tab's fragment; a tab whose screen is not there yet has none.
	 */
	private Fragment[] fragments = { new MainFragment(), new DiscoverFragment(), new UserFragment() };

	private int currentTab = -1;

	private static final int REQUEST_AVATAR = 1;
	/** The side of an uploaded avatar, in pixels. */
	private static final int AVATAR_SIZE = 200;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
		// The launch screen leaves this screen at the bottom of the stack.
		setSwipeBackEnable(false);
		// A new user first swipes through the feature guide, whose last page opens this screen anew.
		if (UserGuidePrefs.getFlag("ka")) {
			UserGuidePrefs.markShown("ka");
			new FeatureGuide(this).show(this, TabActivity.class);
			return;
		}
		tabViews = new View[] { findViewById(R.id.tab_home), findViewById(R.id.tab_discover),
				findViewById(R.id.tab_user) };
		for (View view : tabViews) {
			view.setOnClickListener(this);
		}
		findViewById(R.id.tab_search_ask).setOnClickListener(this);
		showTab(0);
		AppState.setLaunched();
		// The photo search shortcut in the notification bar, and the watch for photo searches answered later.
		ShortCutActivity.updateNotification(this);
		RefreshManager.getInstance().startPolling();

		BTVersion version = (BTVersion) getIntent().getSerializableExtra("BT_VERSION");
		if (version != null && version.needUpgrade) {
			UpgradeDialogHelper.show(version);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A tab another screen asked for; one this bar doesn't have is dropped.
		if (TabNavigator.pendingTab >= 0 && TabNavigator.pendingTab < tabViews.length) {
			showTab(TabNavigator.pendingTab);
		}
		TabNavigator.pendingTab = -1;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tab_search_ask) {
			new SearchAskPopup(this).show(view);
			return;
		}
		for (int i = 0; i < tabViews.length; i++) {
			if (tabViews[i] == view) {
				showTab(i);
			}
		}
	}

	/**
	 * The user tab's avatar tap (UserFragment.openTab, always 1, 1, 1: a square avatar): a picture
	 * picked from the gallery becomes the new avatar, which the user tab uploads.
	 */
	public void switchTab(int tab, int subTab, int position) {
		startActivityForResult(new Intent(this, GalleryActivity.class), REQUEST_AVATAR);
	}

	/**
	 * An avatar picked, cut to its middle square; or an invite code entered from the user tab
	 * (1101), which earns the friend's reward told by FinishInviteCodeDialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_AVATAR) {
			((UserFragment) fragments[2]).postUploadAvatar(ThumbnailUtils.extractThumbnail(
					BitmapFactory.decodeFile(data.getStringExtra("KEY_PHOTO_PATH")), AVATAR_SIZE, AVATAR_SIZE));
		} else if (requestCode == 1101) {
			new FinishInviteCodeDialog(this).show();
		}
	}

	/**
	 * Shows the tab's fragment and hides the others, so each keeps its state.
	 */
	private void showTab(int tab) {
		if (tab == currentTab) {
			return;
		}
		currentTab = tab;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			tabViews[i].setSelected(i == tab);
			Fragment fragment = fragments[i];
			if (fragment == null) {
				continue;
			}
			if (i == tab) {
				if (!fragment.isAdded()) {
					transaction.add(R.id.tab_content, fragment);
				}
				transaction.show(fragment);
			} else if (fragment.isAdded()) {
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}
}
