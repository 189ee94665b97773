/*
 * Click handler for the views of the user page. For a logged-out user the click is reported first.
 * Store views still go through, but every other view opens the login screen, with a toast for
 * views that are not the profile. Logged-in clicks are sent by view id to a screen or store page,
 * often after an analytics event, and some also hide a red dot or update stored state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.BindPhoneActivity;
import com.jalsania.wenta.circle.MyCircleActivity;
import com.jalsania.wenta.cordova.CommonCordovaActivity;
import com.jalsania.wenta.roadoftalent.RoadOfTalentActivity;
import com.jalsania.wenta.setting.SettingActivity;
import com.jalsania.wenta.setting.detail.FeedBackActivity;
import com.jalsania.wenta.user.MyAnswerActivity;
import com.jalsania.wenta.user.MyQuestionActivity;
import com.jalsania.wenta.user.UserFragment;
import com.jalsania.wenta.user.collect.CollectActivity;
import com.jalsania.wenta.user.friend.FriendActivity;
import com.jalsania.wenta.user.invitecode.InviteCodeActivity;
import com.jalsania.wenta.user.level.UserLevelActivity;
import com.jalsania.wenta.user.messagebox.MessageBoxActivity;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;
import com.jalsania.wenta.wendou.MyItemsActivity;
import com.education.b.tools.R;

public final class UserFragmentClickListener implements View.OnClickListener {
	private UserFragment fragment;

	public UserFragmentClickListener(UserFragment userFragment) {
		fragment = userFragment;
	}

	@Override
	public final void onClick(View view) {
		// Reporting happens only for logged-out users and runs before the login gate below.
		if (!UserManager.getInstance().isLoggedIn()) {
			UserFragment.reportMenuClick(fragment, view.getId());
		}

		// A logged-out click on a store view skips this block and reaches the switch. Any other
		// view returns after the login screen opens, and profile views get no toast.
		if (!UserManager.getInstance().isLoggedIn() && !UserFragment.isStoreView(fragment, view)) {
			if (!UserFragment.isProfileView(fragment, view)) {
				Toast.makeText(fragment.getActivity(), R.string.login_to_exprience, Toast.LENGTH_SHORT).show();
			}

			CommonUtils.openLogin(-1, fragment.getActivity());
			return;
		}

		Intent intent;
		switch (view.getId()) {
			case R.id.button_user_home :
				// The home button finishes the hosting activity instead of opening a screen.
				fragment.getActivity().finish();
				return;
			case R.id.button_user_setting_transparent :
			// The normal and transparent setting buttons share this handling: both red dots are
			// hidden, and the update flag is cleared only when it is set.
			case R.id.button_user_setting :
				UserFragment.getTransparentSettingRedPoint(fragment).setVisibility(View.GONE);
				UserFragment.getSettingRedPoint(fragment).setVisibility(View.GONE);
				if (CommonUtils.isFlagSet("KEY_UPDATE_HIT_USER")) {
					CommonUtils.clearFlag("KEY_UPDATE_HIT_USER");
				}

				fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
				Analytics.onEvent(fragment.getActivity(), "1104", "");
				return;
			case R.id.button_user_feedback_transparent :
			case R.id.button_user_feedback :
				fragment.getActivity().startActivity(new Intent(fragment.getActivity(), FeedBackActivity.class));
				return;
			case R.id.button_user_message_transparent :
			case R.id.button_user_message :
				fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MessageBoxActivity.class));
				return;
			case R.id.imageView_user_avatar :
				// The avatar forwards to the fragment's openTab with fixed arguments.
				fragment.openTab(1, 1, 1);
				return;
			case R.id.view_user_tips :
				// The tip view is hidden before the bind-phone screen opens.
				UserFragment.getTipView(fragment).hide();

				intent = new Intent(fragment.getActivity(), BindPhoneActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			case R.id.textView_user_level :
			// The level text and the level bar both open the level screen, passing the user's
			// current exp and level as extras.
			case R.id.progressBar_user_level :
				intent = new Intent(fragment.getActivity(), UserLevelActivity.class);
				intent.putExtra("KEY_EXP", UserManager.getInstance().getUser().exp);
				intent.putExtra("KEY_LEVEL", UserManager.getInstance().getUser().level);
				fragment.getActivity().startActivity(intent);
				return;
			// The store layout and the store button log different events and open the store
			// through different entry points.
			case R.id.layout_user_wendou_store :
				Analytics.onEvent(fragment.getActivity(), "1121", "");
				CommonCordovaActivity.startStore(fragment.getActivity());
				return;
			case R.id.button_user_wendou_store :
				Analytics.onEvent(fragment.getActivity(), "1116", "");
				ShopCordovaWebViewActivty.start(0, fragment.getActivity());
				return;
			case R.id.user_menu_task :
				Analytics.onEvent(fragment.getActivity(), "1119", "");
				CommonCordovaActivity.startTask(fragment.getActivity());
				// The task dot is made INVISIBLE, so it keeps its space, and the click time in
				// milliseconds is saved to preferences.
				UserFragment.getTaskRedPoint(fragment).setVisibility(View.INVISIBLE);
				PreferenceStore.getInstance().putLong("user_task_clicked_time", System.currentTimeMillis());
				return;
			case R.id.user_menu_answer :
				Analytics.onEvent(fragment.getActivity(), "1106", "");
				intent = new Intent(fragment.getActivity(), MyAnswerActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			case R.id.user_menu_question :
				Analytics.onEvent(fragment.getActivity(), "1105", "");
				intent = new Intent(fragment.getActivity(), MyQuestionActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			case R.id.user_menu_item :
				Analytics.onEvent(fragment.getActivity(), "1125", "");
				intent = new Intent(fragment.getActivity(), MyItemsActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			case R.id.user_menu_collect :
				Analytics.onEvent(fragment.getActivity(), "1117", "");
				intent = new Intent(fragment.getActivity(), CollectActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			case R.id.user_menu_invite_code :
				Analytics.onEvent(fragment.getActivity(), "1122", "");
				intent = new Intent(fragment.getActivity(), InviteCodeActivity.class);
				// This starts for result on the activity with request code 1101, so the result
				// arrives in the activity's onActivityResult.
				fragment.getActivity().startActivityForResult(intent, 1101);
				return;
			case R.id.user_menu_echat :
				Analytics.onEvent(fragment.getActivity(), "1118", "");
				intent = new Intent(fragment.getActivity(), MyCircleActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			case R.id.user_menu_friend :
				Analytics.onEvent(fragment.getActivity(), "1124", "");
				intent = new Intent(fragment.getActivity(), FriendActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			case R.id.user_menu_talent :
				Analytics.onEvent(fragment.getActivity(), "1107", "");

				// Only when a talent reminder is pending is its dot hidden and the user's
				// lvlupRemind value reported as a string with no callback. The talent screen opens
				// either way.
				if (CommonUtils.hasTalentRemind()) {
					UserFragment.getTalentRedPoint(fragment).setVisibility(View.GONE);
					NetworkRequests.reportLevelUpRemind(new XNetTag(), UserManager.getInstance().getUser().lvlupRemind + "", null);
				}

				intent = new Intent(fragment.getActivity(), RoadOfTalentActivity.class);
				fragment.getActivity().startActivity(intent);
				return;
			// Clicks from any other view id do nothing.
			default :
				return;
		}
	}
}
