/*
 * Pager adapter for a daily-article detail screen that supplies the current page and views for the
 * previous and next articles. The current page is a placeholder view built from the constructor's
 * id and url. The neighbour views come from the info given to setDetailInfo. When that info names
 * a neighbour, an id other than -1, a placeholder for that article is built; otherwise a "no
 * previous" or "no next" layout is inflated and measured. Until setDetailInfo is called, both
 * sides show those fallback layouts.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.wenta.daily.detail.DailyDetailPlaceHolderView;
import com.jalsania.wenta.network.entity.DailyDetailyExInfo;
import com.education.b.tools.R;

/**
 * 前后页Adapter
 *
 */
public final class PreNextPagerAdapter extends PagerAdapterBase
{
    /** 当前页对应的id */
    private int id;

    /** 当前页对应的url*/
    private String url;

    /** 当前Activity */
    private Activity activity;

    /** 前后页信息 */
    private DailyDetailyExInfo detailInfo;

    /** 监听器 */
    private ShootGuideListener webViewListener;

    /**
     * 构造函数
     * @param activity 当前Activity
     * @param webViewListener 监听器
     * @param id 当前页对应的id
     * @param url 当前页对应的url
     */
    public PreNextPagerAdapter(Activity activity, ShootGuideListener webViewListener, int id, String url) {
        this.activity = activity;
        this.webViewListener = webViewListener;
        this.id = id;
        this.url = url;
        // A null or empty url falls back to a fixed site address.
        if(TextUtils.isEmpty(this.url)) {
            this.url = "http://www.app-site.example";
        }
    }

    /**
     * 给ViewPager创建对应的子View
     * @param group 父ViewGroup, 即ViewPager
     * @return 创建后的子View
     */
    @Override
    public View createPageView(ViewGroup group) {
        // This view is built from the parent's context, while createPlaceHolder uses the activity.
        DailyDetailPlaceHolderView placeHolderView = new DailyDetailPlaceHolderView(group.getContext());
        placeHolderView.setId(id);
        placeHolderView.setUrl(url);
        placeHolderView.setOnWebViewListener(webViewListener);
        placeHolderView.setCurrentActivity(activity);
        /* 设置填充视图 */
        placeHolderView.initViews();
        /* 设置Tag */
        placeHolderView.setTag(new PlaceHolderTag(this, placeHolderView));
        return placeHolderView;
    }

    /** 
     * 获取前一页视图
     * @param convertView 可复用视图
     * @param group 父ViewGroup
     * @return 前一页视图
     */
    @Override
    public View getPreView(View convertView, ViewGroup group) {
        // An id of -1 means there is no previous article; missing info or a missing value object
        // counts the same.
        if(detailInfo != null && detailInfo.value != null && detailInfo.value.preId != -1) {
            /* 设置页面信息 */
            convertView = createPlaceHolder(true, detailInfo.value.preId, detailInfo.value.preLinkUrl, detailInfo.value.preTitle, detailInfo.value.preImgUrl);
        } else {
            /* 设置默认页面 */
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_daily_detail_has_no_pre, group, false);
            // The fallback is measured by hand at the parent's full width and an eighth of its
            // height. Example: a 1920 px tall pager gives a 240 px view. Measuring is skipped when
            // group is null.
            if(group != null) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(group.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(group.getMeasuredHeight() / 8, View.MeasureSpec.EXACTLY);
                convertView.measure(widthSpec, heightSpec);
            }
        }
        return convertView;
    }

    /**
     * 获取后一页视图
     * @param convertView 可复用视图
     * @param group 父ViewGroup
     * @return 后一页视图
     */
    @Override
    public View getNextView(View convertView, ViewGroup group) {
        // The same rule as for the previous page, using nextId.
        if(detailInfo != null && detailInfo.value != null && detailInfo.value.nextId != -1) {
            /* 设置页面信息 */
            convertView = createPlaceHolder(false, detailInfo.value.nextId, detailInfo.value.nextLinkUrl, detailInfo.value.nextTitle, detailInfo.value.nextImgUrl);
        } else {
            /* 设置默认页面 */
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_daily_detail_has_no_next, group, false);
            // Measured the same way as the previous-page fallback.
            if(group != null) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(group.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(group.getMeasuredHeight() / 8, View.MeasureSpec.EXACTLY);
                convertView.measure(widthSpec, heightSpec);
            }
        }
        return convertView;
    }

    /**
     * 创建新的占位视图
     * @param isPre true--创建前一页，false--创建后一页
     * @param id 当前页对应的id
     * @param url 当前页的超链接
     * @param title 当前页标题
     * @param shareUrl 当前页分享图片链接
     * @return 新的占位视图
     */
    private View createPlaceHolder(boolean isPre, int id, String url, String title, String shareUrl) {
        DailyDetailPlaceHolderView placeHolderView = new DailyDetailPlaceHolderView(activity);
        // The tag links the view back to this adapter.
        PlaceHolderTag tag = new PlaceHolderTag(this, placeHolderView);
        placeHolderView.setTag(tag);
        /* 设置相关信息 */
        placeHolderView.setId(id);
        placeHolderView.setUrl(url);
        placeHolderView.setTitle(title);
        placeHolderView.setShareImageUrl(shareUrl);
        placeHolderView.setOnWebViewListener(webViewListener);
        placeHolderView.setCurrentActivity(activity);
        // Neighbour views are flagged as placeholders and told which side they sit on.
        placeHolderView.setShowPlaceHolder(true);
        if(isPre) {
            placeHolderView.setIsForPre();
        } else {
            placeHolderView.setIsForNext();
        }
        return placeHolderView;
    }

    /**
     * 设置前后页信息
     * @param info 前后页信息
     */
    public void setDetailInfo(DailyDetailyExInfo info) {
        // No view is refreshed here; getPreView and getNextView read the info on their next call.
        this.detailInfo = info;
    }
}
