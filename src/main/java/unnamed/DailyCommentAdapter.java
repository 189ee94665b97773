/*
 * ListView adapter for the comments on a daily article, backed by the caller's list. getView
 * inflates or recycles a row, caches its child views in a holder tag, and fills in the avatar,
 * name, time, text and like count, colouring the like widgets by hasZan. Each like hotspot gets a
 * listener for its comment that leads to supportComment. That method checks whether the user may
 * like the comment, then updates the comment in place and refreshes the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.DailyComment;
import com.education.b.tools.R;

import java.util.ArrayList;

/**
 *  每日美文评论列表Adapter
 * 
 */
public final class DailyCommentAdapter extends BaseAdapter
{
    /** 评论列表 */
    private ArrayList<DailyComment> comments;

    /** 上下文 */
    Context context;

    /** 
     * 构造函数
     * @param context 上下文
     * @param comments 评论列表
     */
    public DailyCommentAdapter(Context context, ArrayList<DailyComment> comments) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.comments = comments;
    }

    /** 
     * 获取评论数量
     * @return 评论数量
     */
    public int getCount() {
        return comments.size();
    }

    /** 
     * 获取特定评论位置的对象
     * @param position 评论位置
     * @return 当前位置的对象
     */
    public Object getItem(int position) {
        // Returns null for every position, so row data has to be read from the comments list
        // rather than through getItem.
        return null;
    }

    /** 
     * 获取特定评论位置的对象id
     * @param position 评论位置
     * @return 当前位置的对象id即位置
     */
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the row and not the comment.
        return position;
    }

    /** 
     * 获取特定评论位置的视图
     * @param position 评论位置
     * @param convertView 复用视图
     * @param parent 父视图
     * @return 评论位置的视图
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        DailyComment comment = comments.get(position);
        // With no recycled row, the row is inflated and its child views are looked up once, then
        // stored in a holder kept as the view's tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_comment, null);
            holder = new CommentViewHolder(this);
            holder.avatarView = (ImageView)convertView.findViewById(R.id.imageView_item_daily_comment_avatar);
            holder.nameView = (TextView)convertView.findViewById(R.id.textView_item_daily_comment_name);
            holder.timeView = (TextView)convertView.findViewById(R.id.textView_item_daily_comment_time);
            holder.contentView = (TextView)convertView.findViewById(R.id.textView_item_daily_comment_content);
            holder.supportCountView = (TextView)convertView.findViewById(R.id.textView_item_daily_comment_support);
            holder.supportIconView = (ImageView)convertView.findViewById(R.id.imageView_item_daily_comment_support);
            holder.supportLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_daily_comment_support_hotspot);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no findViewById calls are needed.
            holder = (CommentViewHolder)convertView.getTag();
        }

        ImageDisplayHelper.display(comment.userPicUrl, holder.avatarView);
        /* 跳转到用户空间 */
        CommonUtils.showAvatar(comment.userId, (Activity) context, holder.avatarView, true);
        holder.nameView.setText(comment.userName);
        holder.timeView.setText(comment.submitTimeString);
        holder.contentView.setText(comment.content);
        holder.supportCountView.setText(String.valueOf(comment.zanNum));
        // Both branches set the colour and the icon, because a recycled row may still show the
        // liked state of the comment it held before.
        if(comment.hasZan) {
            holder.supportCountView.setTextColor(context.getResources().getColor(R.color.red_daily_detail_supported));
            holder.supportIconView.setImageResource(R.drawable.image_daily_detail_supported);
        } else {
            holder.supportCountView.setTextColor(context.getResources().getColor(R.color.gray_daily_detail_comment));
            holder.supportIconView.setImageResource(R.drawable.image_daily_detail_support);
        }

        // A new listener is attached on every bind, so the hotspot always points at the comment
        // now in this row.
        holder.supportLayout.setOnClickListener(new CommentZanClickListener(this, comment));

        return convertView;
    }

    /**
     * 给评论点赞，已赞过或是自己的评论时只提示
     * @param adapter 评论列表Adapter
     * @param comment 被点赞的评论
     */
    static void supportComment(DailyCommentAdapter adapter, DailyComment comment) {
        // Checks run in this order: already liked, then not logged in, then own comment. The like
        // is sent only when all of them pass.
        if(comment.hasZan) {
            Toast.makeText(adapter.context, "你已赞过了哦", Toast.LENGTH_SHORT).show();
        } else if(!UserManager.getInstance().isLoggedIn()) {
            // A guest's like would not count: log in first.
            CommonUtils.openLogin(-1, adapter.context);
        } else if(comment.userId.equals(UserManager.getInstance().getUser().uId)) {
            Toast.makeText(adapter.context, "不能赞自己的评论哦", Toast.LENGTH_SHORT).show();
        } else {
            Analytics.onEvent(adapter.context, "3206", "");
            // No callback is passed. The like is shown locally at once, without waiting for the
            // server.
            NetworkRequests.supportDailyComment(new XNetTag(), null, comment.articleId, comment.id);
            comment.hasZan = true;
            comment.zanNum++;
            // The refresh makes getView redraw the row in liked colours with the new count.
            adapter.notifyDataSetChanged();
        }
    }
}
