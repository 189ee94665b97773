/*
 * Lists daily articles in pages fetched with NetworkRequests.getDailyList. A refresh asks for page
 * 0, which replaces the items and the banner; load more asks for the page after the last one that
 * loaded. page is stored only on success, and the list stops offering more once a page comes back
 * empty. The banner is a list header that starts with no height and is laid out again when its
 * picture reports a height.
 */
package com.jalsania.wenta.daily;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.banner.BannerView;
import com.jalsania.wenta.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;
import com.jalsania.wenta.network.entity.DailyListBean;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

import java.util.ArrayList;
import java.util.List;

import unnamed.DailyListAdapter;
import unnamed.DailyListItem;
import unnamed.ListScrollListener;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.XNetResponse;

/**
 * The daily articles, newest day first, three days a page: each day opens with its date on its
 * first article. The banner above them opens the recommended category's papers.
 */
public class DailyActivity extends BaseActivity implements NetworkListener, View.OnClickListener,
		BannerView.HeightListener {
	private DSRefreshListViewWithRandom listView;
	private BannerView bannerView;
	private DailyListBean.Banner banner;
	private final List<DailyListItem> items = new ArrayList<DailyListItem>();
	private DailyListAdapter adapter;
	private int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily);
		findViewById(R.id.button_daily_back).setOnClickListener(this);
		listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_daily);
		bannerView = new BannerView(this);
		// A height of 0 means the header takes no room until its picture arrives and
		// onHeightChanged triggers a layout.
		bannerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		bannerView.setHeightListener(this);
		bannerView.setOnClickListener(this);
		// The header carries no data and cannot be selected.
		listView.addHeaderView(bannerView, null, false);
		adapter = new DailyListAdapter(this, items, listView, screenWidth);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ListScrollListener());
		listView.setRefreshListener(this);
		listView.refresh();
	}

	@Override
	public void onClick(View view) {
		if (view == bannerView) {
			Intent intent = new Intent(this, DailyPaperRecommendActivity.class);
			// The banner used is the one from the last page-0 load.
			intent.putExtra("key_daily_cate_id", banner.cateId);
			intent.putExtra("key_daily_cate_name", banner.cateName);
			startActivity(intent);
		} else {
			// The only other view with this listener is the back button.
			finish();
		}
	}

	/** The banner's picture is in: the list lays out again for its height. */
	@Override
	public void onHeightChanged(int height) {
		listView.requestLayout();
	}

	@Override
	public void onRefresh(DSRefreshListView list) {
		load(0);
	}

	@Override
	public void onLoadMore(DSRefreshListView list) {
		// After pages 0 and 1 have loaded, this asks for page 2.
		load(page + 1);
	}

	private void load(final int page) {
		NetworkRequests.getDailyList(new XNetTag(), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				DailyListBean.Value value = ((DailyListBean) response).value;
				// page is set only on success, so after a failed load more the next attempt asks
				// for the same page again.
				DailyActivity.this.page = page;
				if (page == 0) {
					items.clear();
					banner = value.banner;
					if (banner != null) {
						bannerView.setImageUrl(banner.imgUrl);
					}
				}
				items.addAll(value.items);
				// An empty page ends loading more.
				listView.setHasMore(!value.items.isEmpty());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFinish(XNetTag tag) {
				// The list's refresh or load-more state is ended here in onFinish, not in
				// onSuccess.
				listView.onRefreshComplete();
			}
		}, page);
	}
}
