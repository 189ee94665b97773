/*
 * Shows a pull-to-refresh list of daily papers for one category, whose id and name come in as
 * intent extras, with the name shown as the title. onCreate wires the list view to an adapter over
 * dailyPapers and to refresh, scroll and item-click listeners built with this activity, then
 * starts the first refresh itself. Paging, loading and refresh flags live in private fields that
 * other classes reach only through the static accessors that take an instance. A result with code
 * 100 that names a different category switches to it and refreshes again.
 */
package com.jalsania.wenta.daily.detail.dailypaperrecommend;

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

import unnamed.DailyPaperListAdapter;
import unnamed.ListScrollListener;
import unnamed.PaperBackClickListener;
import unnamed.PaperItemClickListener;
import unnamed.PaperLoadListener;
import unnamed.PaperRefreshListener;
import unnamed.XNetListener;

public class DailyPaperRecommendActivity extends BaseActivity {
    private DSRefreshListViewWithRandom listView;
    private List<DailyPaperRecommendListBean.DailyPaper> dailyPapers;
    private DailyPaperListAdapter adapter;
    private boolean loading;
    private int page;
    private TextView titleView;
    private Button backButton;
    private int cateId;
    private String cateName;
    private boolean needsRefresh;

    /**
     * Built in the field initializer with this, so it exists before onCreate has set up any view.
     */
    public XNetListener presenter = new PaperLoadListener(this);
    /**
     * Each accessor below takes the activity as a parameter rather than using this, so code
     * outside the class can read or change private state of a given instance.
     */
    public static DSRefreshListViewWithRandom getListView(DailyPaperRecommendActivity instance) {
        return instance.listView;
    }

    public static DailyPaperListAdapter getAdapter(DailyPaperRecommendActivity instance) {
        return instance.adapter;
    }

    public static List getDailyPapers(DailyPaperRecommendActivity instance) {
        return instance.dailyPapers;
    }

    public static void setLoading(DailyPaperRecommendActivity instance,boolean loading) {
        instance.loading = loading;
    }

    public static boolean isLoading(DailyPaperRecommendActivity instance) {
        return instance.loading;
    }

    public static void setPage(DailyPaperRecommendActivity instance,int page) {
        instance.page = page;
    }

    public static int getPage(DailyPaperRecommendActivity instance ) {
        return instance.page;
    }

    public static int getCateId(DailyPaperRecommendActivity instance ) {
        return instance.cateId;
    }

    public static void  clearNeedsRefresh(DailyPaperRecommendActivity instance,boolean needsRefresh) {
        instance.needsRefresh = false;
    }

    public static boolean isNeedsRefresh(DailyPaperRecommendActivity instance) {
        return instance.needsRefresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_paper_list);
        titleView = (TextView) findViewById(R.id.textView_dialyPaperList_title);
        backButton = (Button) this.findViewById(R.id.button_dialyPaperList_back);
        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_dialyPaperList);
        // Created before the adapter because the adapter's constructor takes this list.
        dailyPapers = new ArrayList<>();
        adapter = new DailyPaperListAdapter(this.getApplicationContext(),dailyPapers);

        listView.setNoMoreText(R.string.text_wenta_daily_page_recommend_has_no_pre);
        listView.setForcePerformMore(true);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListScrollListener());
        listView.setRefreshListener(new PaperRefreshListener(this));
        listView.setOnItemClickListener(new PaperItemClickListener(this));

        // Both are set before performRefresh is called below, so the first refresh starts from
        // page 0 with the refresh flag raised.
        page = 0;
        needsRefresh = true;
        Intent intent = this.getIntent();
        // If the extra is missing, the category id falls back to 0.
        cateId = intent.getIntExtra("key_daily_cate_id", 0);
        cateName = intent.getStringExtra("key_daily_cate_name");
        titleView.setText(cateName);
        // Shows the refreshing state and triggers the first load from onCreate, without waiting
        // for the user to pull.
        listView.showRefreshing();
        listView.performRefresh();

        backButton.setOnClickListener(new PaperBackClickListener(this));
    }

    public static void setListHasMore(DailyPaperRecommendActivity instance, boolean hasMore ) {
        instance.listView.setHasMore(hasMore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Example: showing category 3, a result with code 100 and id 5 updates the id, the title
        // and the list; a result carrying id 3 changes nothing.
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
