/*
 * Page-change listener for a swipe tab whose pager height follows its content. On selection it
 * resizes the pager to the chosen child's measured height and remeasures the tab. It then forwards
 * the event to any listener set on the tab and moves the active title colour from the old index to
 * the new one. Scroll and scroll-state events are only forwarded.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.wenta.eos.answer.WrapContentSwipeTab;
import com.education.b.tools.R;

/**
 * wrap_content高度的PagerIndicator监听器
 */
public final class WrapContentSwipeTabListener implements ViewPager.OnPageChangeListener
{
    /** 持有的wrap_content高度的PagerIndicator引用 */
    private WrapContentSwipeTab tab;

    /**
     * 构造函数
     * @param tab 持有的PagerIndicator引用
     */
    public WrapContentSwipeTabListener(WrapContentSwipeTab tab) {
        this.tab = tab;
    }

    /**
     * 滑动到某个页面时，改变高度
     * @param position 滚动到的位置
     */
    @Override
    @SuppressLint("WrongCall")
    public void onPageSelected(int position) {
        /* 设置当前的布局的高度 */
        ViewGroup.LayoutParams params = tab.pager.getLayoutParams();
        // The pager takes the last measured height of its child at index position.
        params.height = tab.pager.getChildAt(position).getMeasuredHeight();
        tab.pager.setLayoutParams(params);
        // The tab is remeasured after setLayoutParams, so it picks up the new pager height.
        WrapContentSwipeTab.remeasure(tab);
        if(WrapContentSwipeTab.getPageChangeListener(tab) != null) {
            // The outer listener is told before the titles are recoloured and before the current
            // index changes.
            WrapContentSwipeTab.getPageChangeListener(tab).onPageSelected(position);
        }
        /* 修改标题颜色 */
        ((TextView)WrapContentSwipeTab.getTitleLayout(tab).getChildAt(WrapContentSwipeTab.getCurrentIndex(tab))).setTextColor(tab.getResources().getColor(R.color.swipe_tab_title_normal));
        ((TextView)WrapContentSwipeTab.getTitleLayout(tab).getChildAt(position)).setTextColor(tab.getResources().getColor(R.color.swipe_tab_title_active));
        /* 记录当前位置 */
        WrapContentSwipeTab.setCurrentIndex(tab, position);
    }

    /**
     * 滚动到某处时触发
     * @param position 当前从哪个位置开始
     * @param positionOffset 说明滑动了多少 范围在 0~1
     * @param positionOffsetPixels 滑动了多少(像素)
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarded unchanged; nothing here depends on the scroll offset.
        if(WrapContentSwipeTab.getPageChangeListener(tab) != null) {
            WrapContentSwipeTab.getPageChangeListener(tab).onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * 滑动状态改变时触发
     * @param state 滑动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if(WrapContentSwipeTab.getPageChangeListener(tab) != null) {
            WrapContentSwipeTab.getPageChangeListener(tab).onPageScrollStateChanged(state);
        }
    }
}
