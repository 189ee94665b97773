package com.jalsania.wenta.setting.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.util.Map;

import unnamed.NetworkRequests;
import unnamed.ShareAppAdapter;
import unnamed.ShareAppItemClickListener;
import unnamed.ShareCallback;
import unnamed.ShareContainer;
import unnamed.ShareContent;
import unnamed.ShareHelper2;
import unnamed.ShareTarget;

/**
 * Shares the app, or what the opener put in KEY_SHARE_DATA_CONTAINER, to QQ, QZone, WeChat, the
 * WeChat moments or Weibo. Extras: SHARE_FROM (0 settings, 1 closes after a share, 5 invite, 6
 * talent, 7 question limit, 8 adopt; a daily page sends its own), KEY_TITLE_BUTTON_BACK_TEXT,
 * SHARE_TYPE and SHARE_KEY (what is shared, for the server's record) and IMAGE_TO_SHARE (1 shares
 * the image Core holds, as the talent screen does).
 */
public class ShareViaAppActivity extends BaseActivity implements View.OnClickListener {

	private int shareFrom;
	private ShareContainer container;
	private int imageToShare;
	private ShareAppAdapter adapter;
	private Map<Integer, ShareTarget> shareTargets;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_via_app);
		shareFrom = getIntent().getIntExtra("SHARE_FROM", 0);
		container = (ShareContainer) getIntent().getSerializableExtra("KEY_SHARE_DATA_CONTAINER");
		imageToShare = getIntent().getIntExtra("IMAGE_TO_SHARE", 0);

		Button backButton = (Button) findViewById(R.id.button_share_back);
		if (getIntent().hasExtra("KEY_TITLE_BUTTON_BACK_TEXT")) {
			backButton.setText(getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
		}
		backButton.setOnClickListener(this);

		shareTargets = ShareTarget.createTargets();
		adapter = new ShareAppAdapter(this);
		GridView gridView = (GridView) findViewById(R.id.gridView_share_app);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ShareAppItemClickListener(this));
		ShareHelper2.prepare(new ShareCallback(this));
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	public static int getShareFrom(ShareViaAppActivity activity) {
		return activity.shareFrom;
	}

	public static ShareAppAdapter getAdapter(ShareViaAppActivity activity) {
		return activity.adapter;
	}

	public static Map<Integer, ShareTarget> getShareTargets(ShareViaAppActivity activity) {
		return activity.shareTargets;
	}

	/**
	 * The opener's content for the target, or null when the app itself is shared.
	 */
	private static ShareContent getContent(ShareViaAppActivity activity, ShareTarget target) {
		return activity.container == null ? null : activity.container.get(target.getShareType());
	}

	public static String getShareTitle(ShareViaAppActivity activity, ShareTarget target) {
		ShareContent content = getContent(activity, target);
		return content != null && content.getTitle() != null ? content.getTitle() : activity.getString(R.string.text_share_app_title);
	}

	public static String getShareText(ShareViaAppActivity activity, ShareTarget target) {
		ShareContent content = getContent(activity, target);
		return content != null && content.getText() != null ? content.getText()
				: activity.getString(R.string.text_share_app_content, getShareUrl(activity, target));
	}

	public static String getShareUrl(ShareViaAppActivity activity, ShareTarget target) {
		ShareContent content = getContent(activity, target);
		return content != null && content.getUrl() != null ? content.getUrl() : activity.getString(R.string.text_share_app_link);
	}

	/**
	 * The image Core holds when IMAGE_TO_SHARE asks for it and the content names no image of its
	 * own; otherwise the logo.
	 */
	public static Bitmap getShareBitmap(ShareViaAppActivity activity, ShareTarget target) {
		ShareContent content = getContent(activity, target);
		if (activity.imageToShare == 1 && (content == null || content.getImage() == null) && Core.getInstance().getShareImage() != null) {
			return Core.getInstance().getShareImage();
		}
		return ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.logo_share_with_white_bg)).getBitmap();
	}

	public static boolean isHelperReady(ShareViaAppActivity activity) {
		return ShareHelper2.isInitFor(activity);
	}

	public static Activity getShareHelperContext(ShareViaAppActivity activity) {
		return activity;
	}

	/**
	 * An image share when the bitmap is the image Core holds, else a link with the logo.
	 */
	public static ShareContent createShareContent(ShareViaAppActivity activity, int targetId, String title, String text,
			String url, Bitmap bitmap) {
		ShareContent content = new ShareContent();
		content.setTitle(title);
		content.setText(text);
		content.setUrl(url);
		content.setBitmap(bitmap);
		content.setType(bitmap != null && bitmap == Core.getInstance().getShareImage() ? 1 : 0);
		return content;
	}

	/**
	 * The server records the share, and the opener learns that something was shared.
	 */
	public static void markShared(ShareViaAppActivity activity, ShareTarget target) {
		NetworkRequests.reportShare(new XNetTag("share"), activity.shareFrom, target.getShareType(),
				activity.getIntent().getIntExtra("SHARE_TYPE", 0), activity.getIntent().getStringExtra("SHARE_KEY"));
		activity.setResult(RESULT_OK);
	}
}
