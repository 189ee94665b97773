/*
 * Supplies one view that hosts the answer tabs. getView inflates the swipe tab layout, and
 * bindViews wires the swipe tab, answer tab and indicator tab to a single view pager stored on the
 * AnswerActivity. Each fragment given to setAnswers becomes one tab, titled from a string array;
 * with none, all tab views are hidden. fitPagerHeight later resizes the pager container, using the
 * height saved during binding.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.eos.answer.AnswerActivity;
import com.jalsania.wenta.eos.answer.AnswerSwipeTab;
import com.jalsania.wenta.eos.answer.WrapContextFragmentSwipeTab;
import com.education.b.tools.R;

import java.util.List;

public final class AnswerPagerAdapter extends BaseAdapter {

    private List<BaseFragment2> answers;
    AnswerActivity activity;

    private AnswerPagerAdapter(AnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this overload only exposes the private constructor.
     */
    public AnswerPagerAdapter(AnswerActivity activity, byte b) {
        this(activity);
    }

    /**
     * The list is read only when bindViews runs, so it must be set before getView binds the tabs.
     */
    public final void setAnswers(List<BaseFragment2> answers) {
        this.answers = answers;
    }

    @Override
    public final int getCount() {
        // The whole tab area is a single row, so getItem and getItemId carry no data.
        return 1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"InflateParams"})
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is returned as is when the swipe tab, indicator tab and view pager are
        // all already set on the activity; otherwise the view is bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.answer_eos_swipe_tab, null);
        } else if (!(AnswerActivity.getSwipeTab(this.activity) == null || AnswerActivity.getIndicatorTab(this.activity) == null || AnswerActivity.getViewPager(this.activity) == null)) {
            return convertView;
        }
        bindViews(convertView);
        return convertView;
    }

    private void bindViews(View view) {
        AnswerActivity.setSwipeTab(this.activity, (WrapContextFragmentSwipeTab) view.findViewById(R.id.swipeTab));
        AnswerActivity.setAnswerTab(this.activity, (AnswerSwipeTab) view.findViewById(R.id.answerTab));
        AnswerActivity.setViewPager(this.activity, AnswerActivity.getSwipeTab(this.activity).getViewPager());
        AnswerActivity.getAnswerTab(this.activity).setViewPager(AnswerActivity.getViewPager(this.activity));
        // The indicator tab is not set in this method, so the activity must already hold it.
        AnswerActivity.getIndicatorTab(this.activity).setViewPager(AnswerActivity.getViewPager(this.activity));
        AnswerActivity.getSwipeTab(this.activity).setTabContext(this.activity.getTabContext());
        AnswerActivity.getSwipeTab(this.activity).setPageViewListener(new PageViewListener(this));
        WrapContextFragmentSwipeTab swipeTab = AnswerActivity.getSwipeTab(this.activity);
        AnswerSwipeTab answerTab = AnswerActivity.getAnswerTab(this.activity);
        if (this.answers != null) {
            swipeTab.setVisibility(View.VISIBLE);
            answerTab.setVisibility(View.VISIBLE);
            AnswerActivity.getIndicatorTab(this.activity).setVisibility(View.VISIBLE);
            AnswerActivity.getTabDivider(this.activity).setVisibility(View.VISIBLE);
            int i = 0;
            for (BaseFragment2 baseFragment2 : this.answers) {
                // Tab i takes the i-th title, so the array needs at least as many entries as there
                // are fragments.
                String[] titles = this.activity.getResources().getStringArray(R.array.array_eos_answer_tap_title_name);
                swipeTab.addTab(titles[i], baseFragment2);
                answerTab.addTab(titles[i]);
                AnswerActivity.getIndicatorTab(this.activity).addTab(titles[i]);
                i++;
            }
        }
        // A null list skips the loop above and an empty one adds no tabs, so both cases end with
        // every tab view hidden.
        if (this.answers == null || this.answers.size() == 0) {
            swipeTab.setVisibility(View.GONE);
            answerTab.setVisibility(View.GONE);
            AnswerActivity.getIndicatorTab(this.activity).setVisibility(View.GONE);
            AnswerActivity.getTabDivider(this.activity).setVisibility(View.GONE);
            AnswerActivity.getAnswerTab(this.activity).setVisibility(View.GONE);
        }
        AnswerActivity.getSwipeTab(this.activity).setOnPageChangeListener(new PageChangeListener2(this));
        AnswerActivity.getAnswerTab(this.activity).setCurrentItem(0);
        // Saved before any resize so that fitPagerHeight can restore this height.
        this.pagerHeight = AnswerActivity.getPagerContainer(this.activity).getLayoutParams().height;
        // Both tab strips start on the first page.
        AnswerActivity.getSwipeTab(this.activity).setCurrentItem(0);
        AnswerActivity.getSwipeTab(this.activity);
        WrapContextFragmentSwipeTab.refreshTabs();
    }

    // Fits the pager container into the screen height left below the title bar, or restores its original height.
    static void fitPagerHeight(AnswerPagerAdapter adapter, int top, int offset) {
        int titleBarHeight = AnswerActivity.getTitleBar(adapter.activity).getHeight();
        ViewGroup.LayoutParams layoutParams = AnswerActivity.getPagerContainer(adapter.activity).getLayoutParams();
        // With a 1920-pixel screen, a 100-pixel title bar, top 300, offset 200 and
        // getDimension(20, ...) returning 40, 540 < 1820, so the height becomes 1920 - 100 - 200 -
        // 300 - 40 = 1280; when the sum reaches the space, the saved height is restored.
        if (offset + top + CommonUtils.getDimension(20, adapter.activity) < AnswerActivity.getDisplayMetrics(adapter.activity).heightPixels - titleBarHeight) {
            layoutParams.height = AnswerActivity.getDisplayMetrics(adapter.activity).heightPixels - titleBarHeight - offset - top - CommonUtils.getDimension(20, adapter.activity);
        } else {
            layoutParams.height = adapter.pagerHeight;
        }
        AnswerActivity.getPagerContainer(adapter.activity).setLayoutParams(layoutParams);
    }

    /**
     * Holds the container height captured in bindViews; it stays zero until binding, so
     * fitPagerHeight called earlier would restore a height of zero.
     */
    int pagerHeight;
}
