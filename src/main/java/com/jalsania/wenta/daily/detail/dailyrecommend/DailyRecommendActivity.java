/*
 * Lists daily recommendations for the category named by the intent's id and name extras, with the
 * name as the title and a refreshable list backed by DailyPaperSafeAdapter. onCreate connects the
 * list to that adapter and to refresh, scroll and item-click listeners that receive this activity,
 * and then starts a refresh at once. The page number and the loading and refresh flags are private
 * fields that outside code reads and writes through static methods taking the activity instance. A
 * returning result with code 100 and a new category id reloads the list for that category.
 */
package com.jalsania.wenta.daily.detail.dailyrecommend;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DailyBackClickListener;
import unnamed.DailyItemClickListener;
import unnamed.DailyLoadListener;
import unnamed.DailyPaperSafeAdapter;
import unnamed.DailyRefreshListener;
import unnamed.ListScrollListener;
import unnamed.XNetListener;

public class DailyRecommendActivity extends BaseActivity {
    private DSRefreshListViewWithRandom listView;
    private List<DailyPaperRecommendListBean.DailyPaper> dailyPapers;
    private DailyPaperSafeAdapter adapter;
    private boolean loading;
    private int page;
    private TextView titleView;
    private Button backButton;
    private int cateId;
    private String cateName;
    private boolean needsRefresh;
	/**
	 * Created when the instance is constructed, before onCreate, with this activity passed in.
	 */
	public XNetListener presenter = new DailyLoadListener(this);
    /**
     * These static helpers take the instance explicitly, so classes other than this one can use
     * its list view, adapter, papers and paging state.
     */
    public static DSRefreshListViewWithRandom getListView(DailyRecommendActivity instance) {
        return instance.listView;
    }

    public static DailyPaperSafeAdapter getAdapter(DailyRecommendActivity instance) {
        return instance.adapter;
    }

    public static List getDailyPapers(DailyRecommendActivity instance) {
        return instance.dailyPapers;
    }

    public static void setLoading(DailyRecommendActivity instance,boolean loading) {
        instance.loading = loading;
    }

    public static boolean isLoading(DailyRecommendActivity instance) {
        return instance.loading;
    }

    public static void setPage(DailyRecommendActivity instance,int page) {
        instance.page = page;
    }

    public static int getPage(DailyRecommendActivity instance ) {
        return instance.page;
    }

    public static int getCateId(DailyRecommendActivity instance ) {
        return instance.cateId;
    }

    public static void  clearNeedsRefresh(DailyRecommendActivity instance,boolean needsRefresh) {
        instance.needsRefresh = false;
    }

    public static boolean isNeedsRefresh(DailyRecommendActivity instance) {
        return instance.needsRefresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_paper_list);
        titleView = (TextView) findViewById(R.id.textView_dialyPaperList_title);
        backButton = (Button) this.findViewById(R.id.button_dialyPaperList_back);
        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_dialyPaperList);
        // Must exist before the adapter is constructed, since it is passed to that constructor.
        dailyPapers = new ArrayList<>();
        adapter = new DailyPaperSafeAdapter(this.getApplicationContext(),dailyPapers);

        listView.setNoMoreText(R.string.text_wenta_daily_page_recommend_has_no_pre);
        listView.setForcePerformMore(true);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListScrollListener());
        listView.setRefreshListener(new DailyRefreshListener(this));
        listView.setOnItemClickListener(new DailyItemClickListener(this));

        // Set before performRefresh below, so the refresh it starts sees page 0 and a raised
        // refresh flag.
        page = 0;
        needsRefresh = true;
        Intent intent = this.getIntent();
        // A missing id extra gives 0, and that 0 is then compared in onActivityResult.
        cateId = intent.getIntExtra("key_daily_cate_id", 0);
        cateName = intent.getStringExtra("key_daily_cate_name");
        titleView.setText(cateName);
        // The first load is started here rather than by a user pull, with the refreshing indicator
        // shown first.
        listView.showRefreshing();
        listView.performRefresh();

        backButton.setOnClickListener(new DailyBackClickListener(this));
    }

    public static void setListHasMore(DailyRecommendActivity instance, boolean hasMore ) {
        instance.listView.setHasMore(hasMore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 100 is handled. Example: current id 7, returned id 2, so the id, name
        // and title change and the list refreshes; returned id 7 leaves everything unchanged.
        if (resultCode == 100) {
            if (intent.getIntExtra("key_daily_cate_id", 0) != cateId) {
                cateId = intent.getIntExtra("key_daily_cate_id", 0);
                cateName = intent.getStringExtra("key_daily_cate_name");
                titleView.setText(cateName);
                listView.performRefresh();
            }
        }
    }
}
