/*
 * Supplies the rows of a comment list from a list of CircleListItem, picking one of two row kinds
 * from each item's getType(). Type 0 rows reuse or create a CircleDetailItemView, choose a
 * background variant from the row's place in the list, and attach the inner-control, click and
 * long-click handlers for that comment. Every other type inflates a header tag layout once and
 * gives it a header click handler. The adapter keeps the caller's list reference, so changes to
 * that list show up on the next layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.circle.detail.CircleDetailItemView;
import com.jalsania.wenta.network.entity.CircleComment;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论列表的数据适配器
 */
public final class CircleCommentAdapter extends BaseAdapter {

    // 用于填充列表项的上下文
    Context context;

    // 数据项
    private List<CircleListItem> items;

    // 列表项中的控件的点击响应执行者
    CircleDetailItemClickListener itemClickListener;

    // 列表项的点击事件的响应执行者
    CircleListCallback listener;

    /**
     * 构造函数
     * @param context 用于填充列表项的上下文
     * @param items 数据项
     * @param itemClickListener 控件的点击事件的响应执行者
     * @param listener 列表项的点击事件的处理执行者
     */
    public CircleCommentAdapter(Context context, List<CircleListItem> items, CircleDetailItemClickListener itemClickListener, CircleListCallback listener) {
        this.context = context;
        this.items = items;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.itemClickListener = itemClickListener;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Each getType() value must fall in 0..1, because the list recycles views by this type
        // index.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        if (this.getItemViewType(position) == 0) {

            // 判断 view 是否存在（第一次使用或者由于列表项不可见而被回收）
            if (view == null) {
                // 创建新 view
                view = new CircleDetailItemView(context);
            }

            // A recycled view of another class is returned unchanged.
            if (view instanceof CircleDetailItemView) {

                CircleDetailItemView detailItemView = (CircleDetailItemView) view;

                // Worked case with 3 items: position 0 gets variant 0, position 2 gets 2 and
                // position 1 gets 1. A single item gets 4, because the first two branches need a
                // size above 1.
                if (position == 0 && items.size() > 1) {
                    detailItemView.setItemBackground(0);
                }
                else if (position == (items.size() -1) && items.size() > 1) {
                    detailItemView.setItemBackground(2);
                }
                else if (items.size() == 1) {
                    detailItemView.setItemBackground(4);
                }
                else {
                    detailItemView.setItemBackground(1);
                }

                // 设置控件点击事件监听器为指定的点击事件执行者
                detailItemView.setOnCircleDetailItemClickListener(itemClickListener);

                // 获取当前位置的数据项
                final CircleComment comment = (CircleComment) items.get(position);

                // The cast above requires every type 0 item to be a CircleComment, or it throws
                // ClassCastException.
                detailItemView.setOnClickListener(new CommentClickListener(this, comment));

                // A null comment gets no long-click handler, though it still receives the click
                // handler and setContent.
                if (comment != null) {
                    detailItemView.setOnLongClickListener(new CommentLongClickListener(this, comment, view));
                }

                // 设置列表项的数据
                detailItemView.setContent(comment);
            }

        } else {

            // The header click handler is attached only when the view is created, and a recycled
            // header view keeps it.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.view_circle_comment_header_tag, null);
                view.setOnClickListener(new HeaderTagClickListener(this));
            }

        }
        return view;
    }

}
