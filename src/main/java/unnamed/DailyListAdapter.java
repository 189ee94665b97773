/*
 * Adapter for the daily article list. Each entry uses one of three row layouts, first, middle or
 * last, chosen from the item's isFirst and isLast flags. createItemView inflates a row and tags it
 * with a holder. bindItem sets the title, date, week and first image, and attaches a click
 * listener for the item. The static openDailyWebPage and openDailyDetail build intents from a
 * clicked item, and isFirstPosition answers by position alone.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.daily.detail.DailyDetailActivity;
import com.jalsania.wenta.webview.DailyCordovaWebViewActivity;
import com.education.b.tools.R;

import java.util.List;

/**每日美文列表适配器
 */
public final class DailyListAdapter extends BaseAdapter implements DailyItemSource
{
    /** item类型--顶*/
    private static final int TOP = 0;
    /** item类型--中间*/
    private static final int MIDDLE = 1;
    /** item类型--底*/
    private static final int BOTTOM = 2;

    /** item的信息 */
    private List<DailyListItem> items;

    /** 上下文 */
    Context context;

    /** 列表控件 */
    private ListView listView;

    /** 列宽 */
    private int listWidth;

    /**
     * 构造函数
     * @param context 上下文
     * @param items    item的信息
     * @param listView 列表控件
     * @param listWidth 列宽
     */
    public DailyListAdapter(Context context, List<DailyListItem> items, ListView listView, int listWidth) {
        this.context = context;
        this.items = items;
        this.listView = listView;
        // listWidth sets the height of the top row's container in createItemView.
        this.listWidth = listWidth;
    }

    /**
     * 设置item信息
     * @param items item列表
     */
    public void setItems(List<DailyListItem> items) {
        // Only the list reference is replaced; the caller must call notifyDataSetChanged for the
        // rows to change.
        this.items = items;
    }

    /**
     * 获取item的数量
     * @return item的数量
     */
    public int getCount() {
        return items.size();
    }

    /**
     * 获取位置对应的item
     * @param position 位置
     * @return 位置对应的item
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * 获取位置对应的item id
     * @param position 位置
     * @return 位置对应的item id
     */
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * 获取位置对应的item的类型--每日美文顶、中、底
     * @param position 位置
     * @return 位置对应的item的类型--每日美文顶、中、底
     */
    public int getItemViewType(int position) {
        // isFirst wins over isLast, so an item with both flags gets a TOP row. Example: flags
        // (false, true) give BOTTOM, which is 2.
        return items.get(position).isFirst ? TOP : (items.get(position).isLast ? BOTTOM : MIDDLE);
    }

    /**
     * 获取位置对应的view
     * @param position 位置
     * @param convertView 需要复用的view
     * @param parent 父view
     * @return 位置对应的view
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        /* 有可能是头部，也可能是中间部分，也可能是底部 */
        if(items.get(position).isFirst) {
            // A view is built only when convertView is null. A recycled view is taken to be of the
            // right type because getItemViewType gives ListView the same choice.
            if(convertView == null) {
                convertView = createItemView(TOP);
            }
            // The top row keeps its date block visible; the other two branches hide it after
            // binding.
            bindItem((DailyItemHolder) convertView.getTag(), items.get(position));
        } else if(items.get(position).isLast) {
            if(convertView == null) {
                convertView = createItemView(BOTTOM);
            }
            DailyItemHolder holder = (DailyItemHolder) convertView.getTag();
            bindItem(holder, items.get(position));
            /* 日期隐藏 */
            holder.dateLayout.setVisibility(View.GONE);
        } else {
            // Rows that are neither first nor last use the middle layout.
            if(convertView == null) {
                convertView = createItemView(MIDDLE);
            }
            DailyItemHolder holder = (DailyItemHolder) convertView.getTag();
            bindItem(holder, items.get(position));
            /* 日期隐藏 */
            holder.dateLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 获取每日美文有多少种view
     * @return 类型数量
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (TOP, MIDDLE, BOTTOM),
        // and those values must stay in 0..2, or view recycling fails.
        return 3;
    }

    /**
     * 视图绑定
     * @param holder ViewHolder
     * @param item item的位置
     */
    private void bindItem(DailyItemHolder holder, DailyListItem item) {
        /* 设置标题和日期 */
        holder.titleText.setText(item.content.title);
        // Assumes item.content and item.date are non-null.
        holder.dateText.setText(item.date.mdStr);
        holder.weekText.setText(item.date.weekStr);

        /* 获取容器margin */
        ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(lp);

        /* 获取左右的空隙 */
        int imageViewPaddingLeft = holder.container.getPaddingLeft();
        int imageViewPaddingRight = holder.container.getPaddingRight();
        int listViewWidth = listView.getWidth();
        int listViewPaddingLeft = listView.getPaddingLeft();
        int listViewPaddingRight = listView.getPaddingRight();
        int leftMargin = mlp.leftMargin;
        int rightMargin = mlp.rightMargin;

        /* 加载图片 */
        String imgUrl = "";
        // The first image url is used. A null or empty list leaves imgUrl empty, which selects the
        // default picture.
        if(item.content.imageUrls != null && item.content.imageUrls.size() != 0) {
            imgUrl = item.content.imageUrls.get(0);
        }
        ImageView imageView = holder.image;
        final ProgressBar progressBar = holder.progressBar;
        if(TextUtils.isEmpty(imgUrl)){
            imageView.setImageResource(R.drawable.image_daily_default);
        } else {
            // A placeholder shape shows while the image loads, and the callback gets this row's
            // progress bar and image view.
            imageView.setImageResource(R.drawable.shape_image_default_without_size);
            ImageDisplayHelper.display(imgUrl, imageView, 0, new ImageLoadCallback2(this, progressBar, imageView));
        }

        /* 点击事件，跳转到详情页 */
        holder.container.setOnClickListener(new DailyItemClickListener(this, item));
    }

    /**
     * 打开每日美文网页
     * @param adapter 列表适配器
     * @param item 点击的item
     * @param url 网页地址
     */
    static void openDailyWebPage(DailyListAdapter adapter, DailyListItem item, String url) {
        // Starting an activity from adapter.context needs a context that can start activities
        // without a new-task flag, such as an Activity.
        Intent intent = new Intent(adapter.context, DailyCordovaWebViewActivity.class);
        // The article id is appended as a query; for url "page" and id 7 the extra is
        // "page?&id=7".
        intent.putExtra("key_web_url", url + "?&id=" + item.content.id);
        intent.putExtra("key_web_title", adapter.context.getString(R.string.wenta_daily));
        intent.putExtra("key_web_is_need_web_cache", true);
        adapter.context.startActivity(intent);
    }

    /**
     * 打开每日美文详情页
     * @param adapter 列表适配器
     * @param item 点击的item
     */
    static void openDailyDetail(DailyListAdapter adapter, DailyListItem item) {
        Intent intent = new Intent(adapter.context, DailyDetailActivity.class);
        intent.putExtra("key_daily_id", item.content.id);
        intent.putExtra("key_daily_title", item.content.title);
        // An item without images has no first image to hand on.
        intent.putExtra("key_daily_url", item.content.imageUrls == null || item.content.imageUrls.isEmpty() ? "" : item.content.imageUrls.get(0));
        // linkUrl goes under the same web url key that openDailyWebPage uses.
        intent.putExtra("key_web_url", item.content.linkUrl);
        intent.putExtra("key_web_title", adapter.context.getString(R.string.wenta_daily));
        adapter.context.startActivity(intent);
    }

    /**
     * 创建item视图
     * @param viewType 视图种类
     * @return 对应视图种类的view
     */
    private View createItemView(int viewType) {
        View convertView;
        DailyItemHolder holder = new DailyItemHolder(this);
        // Layout params are set by hand because inflating with a null parent drops the layout
        // root's own layout params.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        if(viewType == TOP) {
            /* 填充视图 */
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_first_normal, null);
            convertView.setLayoutParams(lp);
            /* 父容器 */
            holder.container = (ViewGroup)convertView.findViewById(R.id.relativeLayout_item_daily_normal);
            // Only the top row sizes its container, at 62% of listWidth. Example: a 1080 px list
            // gives 669 px, since 669.6 is truncated.
            ViewGroup.LayoutParams containerLp = holder.container.getLayoutParams();
            /* 若是顶部，高度设定为列宽的62% */
            containerLp.height = (int) (listWidth * 0.62);
            holder.container.setLayoutParams(containerLp);
        } else if(viewType == BOTTOM) {
            /* 填充视图 */
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_buttom_normal, null);
            convertView.setLayoutParams(lp);
            /* 父容器 */
            holder.container = (ViewGroup)convertView.findViewById(R.id.relativeLayout_item_daily_normal);
        } else {
            /* 填充视图 */
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_middle_normal, null);
            convertView.setLayoutParams(lp);
            /* 父容器 */
            holder.container = (ViewGroup)convertView.findViewById(R.id.relativeLayout_item_daily_normal);
        }

        // All three layouts must contain these ids, because the lookups are shared.
        holder.dateLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout_item_daily_normal_date);
        holder.dateText = (TextView)convertView.findViewById(R.id.textView_item_daily_normal_date);
        holder.weekText = (TextView)convertView.findViewById(R.id.textView_item_daily_normal_week);
        holder.titleText = (TextView)convertView.findViewById(R.id.textView_item_daily_normal_title);
        holder.image = (ImageView)convertView.findViewById(R.id.imageView_item_daily_normal_image);
        holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar_item_daily_normal);
        /* 设置Tag */
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 判断当前位置是否是顶部位置
     * @param position 当前位置
     * @return true--顶部，false--非顶部
     */
    @Override
    public boolean isFirstPosition(int position) {
        // Position 0 counts as top whatever the item's isFirst flag, which is what getView uses.
        return position == 0;
    }
}
