/*
 * Is one page of the detail pager, either the full article or a placeholder for a neighbour. The
 * owner sets the url, title and picture through the setters, which update the views at once. A
 * placeholder keeps these values so the activity can copy them into the neighbour's intent.
 * initViews instead fetches the article by the view's id, fills the same views, and reports to the
 * activity and the listener.
 */
package com.jalsania.wenta.daily.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.DailyDetailyExInfo;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

import unnamed.ImageDisplayHelper;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.ShootGuideListener;
import unnamed.XNetResponse;

/**
 * A page of the daily detail: the article (its id is the view's id), loaded and shown in full, or,
 * before and after it, a placeholder with the neighbour's title and picture that opens it. The
 * listener hears when the article is shown.
 */
public class DailyDetailPlaceHolderView extends FrameLayout {
	/**
	 * Only stored and read back; this view never loads it.
	 */
	private String url;
	private String title;
	private String shareImageUrl;
	private ShootGuideListener webViewListener;
	/**
	 * The loaded details go to it only when it is a DailyDetailActivity.
	 */
	private Activity activity;

	private TextView labelView;
	private TextView titleView;
	private ImageView imageView;
	private FormulaView contentView;

	public DailyDetailPlaceHolderView(Context context) {
		super(context);
		// Inflated into this layout itself, so the fields below are found at once and the setters
		// work right after construction.
		LayoutInflater.from(context).inflate(R.layout.view_daily_detail_page, this);
		labelView = (TextView) findViewById(R.id.textView_daily_detail_label);
		titleView = (TextView) findViewById(R.id.textView_daily_detail_title);
		imageView = (ImageView) findViewById(R.id.imageView_daily_detail_image);
		contentView = (FormulaView) findViewById(R.id.formulaView_daily_detail_content);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
		titleView.setText(title);
	}

	public String getTitle() {
		return title;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
		showImage(shareImageUrl);
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setOnWebViewListener(ShootGuideListener listener) {
		this.webViewListener = listener;
	}

	public void setCurrentActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The label shows on placeholders and the content on the article, never both at once.
	 */
	public void setShowPlaceHolder(boolean showPlaceHolder) {
		contentView.setVisibility(showPlaceHolder ? View.GONE : View.VISIBLE);
		labelView.setVisibility(showPlaceHolder ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets only the label's text; setShowPlaceHolder decides whether it shows.
	 */
	public void setIsForPre() {
		labelView.setText(R.string.text_daily_detail_pre);
	}

	public void setIsForNext() {
		labelView.setText(R.string.text_daily_detail_next);
	}

	/** The article itself: loaded by id and shown; the activity learns its neighbours. */
	public void initViews() {
		// Switches to article mode before the request, so the content area is already shown while
		// it loads.
		setShowPlaceHolder(false);
		NetworkRequests.getDailyDetail(new XNetTag(), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				DailyDetailyExInfo info = (DailyDetailyExInfo) response;
				setTitle(info.value.title);
				showImage(info.value.imgUrl);
				// Null content shows as empty text.
				contentView.setContent(info.value.content == null ? "" : info.value.content);
				if (activity instanceof DailyDetailActivity) {
					// Passing the info to the activity fills the side pages and the buttons.
					DailyDetailActivity.onDetailLoaded((DailyDetailActivity) activity, info);
				}
				if (webViewListener != null) {
					// Told only after the content is set; the detail screen hides its loading view
					// here.
					webViewListener.onGuideDone();
				}
			}
		}, getId());
	}

	private void showImage(String imageUrl) {
		// An empty or null url hides the image, so it takes no space in the layout.
		if (TextUtils.isEmpty(imageUrl)) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			ImageDisplayHelper.display(imageUrl, imageView);
		}
	}
}
