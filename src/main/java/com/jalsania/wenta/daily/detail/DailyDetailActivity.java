/*
 * Shows one article in a three-page pager whose middle page is the article and whose side pages
 * stand for its neighbours. Swiping to a side page opens that neighbour as a new screen and closes
 * this one. Once the article page has loaded, it calls onDetailLoaded to fill the neighbours, the
 * comment count and the category. The loading view hides when the listener hears that the article
 * is shown.
 */
package com.jalsania.wenta.daily.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.daily.comment.DailyCommentActivity;
import com.jalsania.wenta.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.wenta.network.entity.DailyDetailyExInfo;

import unnamed.PreNextPagerAdapter;
import unnamed.ShootGuideListener;

/**
 * A daily article. Extras: key_daily_id, key_daily_title, key_daily_url (its first picture),
 * key_web_url (its page), key_web_title (the screen's title). Swiping to the page before or after
 * opens the previous or next article; the comment button opens its comments, and its category
 * the category's recommendations (to a recommendations screen that opened it, as result 100).
 */
public class DailyDetailActivity extends BaseActivity implements View.OnClickListener, ShootGuideListener {
	private ViewPager viewPager;
	private PreNextPagerAdapter adapter;
	private Button commentButton;
	private Button categoryButton;
	private View loadingView;
	/**
	 * Null until the article has loaded; the category button reads its id and name.
	 */
	private DailyDetailyExInfo info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_detail);
		((TextView) findViewById(R.id.textView_daily_detail_title_bar)).setText(getIntent().getStringExtra("key_web_title"));
		findViewById(R.id.button_daily_detail_back).setOnClickListener(this);
		commentButton = (Button) findViewById(R.id.button_daily_detail_comment);
		commentButton.setOnClickListener(this);
		categoryButton = (Button) findViewById(R.id.button_daily_detail_category);
		categoryButton.setOnClickListener(this);
		loadingView = findViewById(R.id.progressBar_daily_detail);

		adapter = new PreNextPagerAdapter(this, this, getIntent().getIntExtra("key_daily_id", 0),
				getIntent().getStringExtra("key_web_url"));
		viewPager = (ViewPager) findViewById(R.id.viewPager_daily_detail);
		viewPager.setAdapter(adapter);
		// Page 1 is the article, and pages 0 and 2 are the neighbours; false jumps there without a
		// scroll.
		viewPager.setCurrentItem(1, false);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only a move off the middle page opens a neighbour, so the jump back to page 1 is
				// ignored here.
				if (position != 1) {
					openNeighbour(position);
				}
			}
		});
	}

	/** The article is in: its neighbours, comment count and category show. */
	static void onDetailLoaded(DailyDetailActivity a, DailyDetailyExInfo info) {
		a.info = info;
		a.adapter.setDetailInfo(info);
		a.adapter.notifyDataSetChanged();
		a.commentButton.setText(a.getString(R.string.text_daily_comment_count, info.value.commentCount));
		a.categoryButton.setText(info.value.cateName);
		// A category with no name hides the button.
		a.categoryButton.setVisibility(info.value.cateName == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onGuideDone() {
		loadingView.setVisibility(View.GONE);
	}

	/** A neighbour article replaces this one; past the first or last, the page springs back. */
	private void openNeighbour(int position) {
		View page = adapter.getPage(position);
		// Any side page that is not a placeholder view has no neighbour to open.
		if (!(page instanceof DailyDetailPlaceHolderView)) {
			viewPager.setCurrentItem(1);
			return;
		}
		DailyDetailPlaceHolderView neighbour = (DailyDetailPlaceHolderView) page;
		Intent intent = new Intent(this, DailyDetailActivity.class);
		// The neighbour's id, title, picture and page go across as the new screen's own extras.
		intent.putExtra("key_daily_id", neighbour.getId());
		intent.putExtra("key_daily_title", neighbour.getTitle());
		intent.putExtra("key_daily_url", neighbour.getShareImageUrl());
		intent.putExtra("key_web_url", neighbour.getUrl());
		// The screen title is kept from this screen, not taken from the neighbour.
		intent.putExtra("key_web_title", getIntent().getStringExtra("key_web_title"));
		startActivity(intent);
		// Finishing keeps a single article screen on the back stack however far the user swipes.
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_daily_detail_comment:
			Intent comments = new Intent(this, DailyCommentActivity.class);
			// The comments belong to the article id this screen was opened with.
			comments.putExtra("key_daily_id", getIntent().getIntExtra("key_daily_id", 0));
			startActivity(comments);
			break;
		case R.id.button_daily_detail_category:
			Intent category = new Intent();
			category.putExtra("key_daily_cate_id", info.value.cateId);
			category.putExtra("key_daily_cate_name", info.value.cateName);
			// When the caller waits for a result, the category goes back to it as the result's
			// data; otherwise a new recommendations screen opens. This screen closes either way.
			if (getCallingActivity() != null) {
				setResult(100, category);
			} else {
				category.setClass(this, DailyRecommendActivity.class);
				startActivity(category);
			}
			finish();
			break;
		default:
			// The back button and any other click close the screen.
			finish();
			break;
		}
	}
}
