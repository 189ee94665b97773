/*
 * Handles a tap on a share target. It maps the tapped entry to a ShareTarget by target id. If that
 * app is not installed, it shows a warning toast. Otherwise it gathers the title, text, link and
 * image, sets up the share helper if needed, shares, records the share, and logs analytics event
 * 1510 with the label.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;

public final class ShareAppItemClickListener implements AdapterView.OnItemClickListener {
	private ShareViaAppActivity activity;

	public ShareAppItemClickListener(ShareViaAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InviteShareItem inviteShareItem = (InviteShareItem) ShareViaAppActivity.getAdapter(activity).getItem(position);
		ShareTarget target = ShareViaAppActivity.getShareTargets(activity).get(inviteShareItem.targetId);

		if (!target.isInstalled()) {
			AppHelper.showYellowToast(activity, R.string.text_app_no_installed, inviteShareItem.label);
		} else {
			String shareTitle = ShareViaAppActivity.getShareTitle(activity, target);
			String shareText = ShareViaAppActivity.getShareText(activity, target);
			String shareUrl = ShareViaAppActivity.getShareUrl(activity, target);
			Bitmap shareImage = ShareViaAppActivity.getShareBitmap(activity, target);

			// ShareHelper2 is initialised only when the activity reports it is not ready, and
			// always before share is called.
			if (!ShareViaAppActivity.isHelperReady(activity)) {
				ShareHelper2.init(ShareViaAppActivity.getShareHelperContext(activity));
			}

			target.share(ShareViaAppActivity.createShareContent(activity, inviteShareItem.targetId, shareTitle, shareText, shareUrl, shareImage));

			// Marking and analytics follow the share call; neither runs when the app is missing.
			ShareViaAppActivity.markShared(activity, target);

			Analytics.onEvent(activity, "1510", inviteShareItem.label);
		}
	}
}
