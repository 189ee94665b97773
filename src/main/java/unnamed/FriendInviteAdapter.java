/*
 * Backs a list of invite candidates with two row layouts, chosen per item by whether it carries a
 * wentaFriend. Rows without one show a name, an avatar and a check mark. Tapping such a row hands
 * the item and its view holder to FriendSelectListener, which flips the item's selected flag,
 * adjusts the shared selectedCount and runs changeListener. Rows with a wentaFriend also show that
 * user's name and either a follow or an unfollow button, each wired to its own listener. Those
 * listeners read context, selectedCount and changeListener directly, which is why these fields are
 * package-visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;

import java.util.List;

/**
 * 微博好友列表adapter
 */
public final class FriendInviteAdapter extends BaseAdapter {
    
    /** 微博好友列表 */
    private List<InviteItem2> friends;
    
    /** 当前显示的页面 */
    Context context; 
    
    /** 邀请好友数量 */
    int selectedCount;
    
    /** 列表每一行数据变化时，需要执行改变的回调程序 */
    Runnable changeListener;
    
    /** 根据好友是否为问答用户返回条目类型
     * @param position 位置 */
    @Override
    public int getItemViewType(int position) {
        // Type 0 is an item whose wentaFriend is null and type 1 is any other item; getView
        // branches on the same test, so the two must stay in step.
        return friends.get(position).wentaFriend == null ? 0 : 1; 
    }

    /** 获取类型数目 */
    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType returns, so that ListView
        // keeps a separate recycle pool per layout; otherwise a recycled view of the other type
        // would reach getView and the holder casts would fail.
        return 2;
    }

    /** 构造函数 
     * @param context 当前页面
     * @param friends 好友列表 */
    public FriendInviteAdapter(Context context,
            List<InviteItem2> friends) {
        this.context = context;
        this.friends = friends;
        // The count starts at zero and is changed only by FriendSelectListener, which refuses a
        // select that would push it past five.
        this.selectedCount = 0;
    }
    
    /**
     * 获取好友列表的大小
     */
    @Override
    public int getCount() {
        return friends.size();
    }

    /** 获取好友列表内容 */
    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    /** 获取好友列表的某一条目的位置 */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 获取视图 */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // 获取当前位置的微博好友对象
            WeiboFriendCandidate item = friends.get(position).friend;
            // 获取视图
            FriendViewHolder viewHolder = null;
            // The layout is inflated and the holder cached only for a fresh view; a recycled
            // contentView comes from this type's pool, so its tag is already a FriendViewHolder.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate( //
                        R.layout.item_weibo_friend_not_in_wenta, null); 
                viewHolder = new FriendViewHolder(this);
                viewHolder.name = (TextView) contentView.findViewById(//
                        R.id.textView_item_weibo_name);
                viewHolder.check = (ImageView) contentView.findViewById(//
                        R.id.imageView_item_weibo_check);
                viewHolder.avatar = (ImageView) contentView.findViewById(//
                        R.id.imageView_item_weibo_avatar);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (FriendViewHolder) //
                        contentView.getTag();
            }
            // Every field is rebound on each call because the recycled view may have shown another
            // friend. The check mark mirrors item.selected, and the click listener set below
            // replaces the one left by the previous item.
            viewHolder.name.setText(item.name);
            viewHolder.check.setSelected(item.selected);
            ImageDisplayHelper.display(item.avatarUrl, 0, viewHolder.avatar);
            
            // 添加选中监听器，当被选中的时候，更新视图显示状态和邀请人数目
            contentView.setOnClickListener(new FriendSelectListener(this, item, viewHolder));
        } else {
            // 获取当前位置的微博好友对象
            InviteItem2 item = friends.get(position);
            // 获取视图
            FriendInWentaViewHolder viewHolder = null;
            // This branch uses the same recycling scheme as type 0, with a FriendInWentaViewHolder
            // that also holds the second name text and both buttons.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate( //
                        R.layout.item_weibo_friend_in_wenta, null); 
                viewHolder = new FriendInWentaViewHolder(this);
                viewHolder.name = (TextView) contentView.findViewById(//
                        R.id.textView_item_weibo_name);
                viewHolder.avatar = (ImageView) contentView.findViewById(//
                        R.id.imageView_item_weibo_avatar);
                viewHolder.wentaName = (TextView) contentView.findViewById(//
                        R.id.textView_item_wenta_name);
                viewHolder.followButton = (Button) contentView.findViewById(//
                        R.id.button_item_weibo_follow);
                viewHolder.unfollowButton = (Button) contentView.findViewById(//
                        R.id.button_item_weibo_un_follow);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (FriendInWentaViewHolder) //
                        contentView.getTag();
            }

            // 显示微博昵称和头像
            viewHolder.name.setText(item.friend.name);
            ImageDisplayHelper.display(item.friend.avatarUrl, 0, viewHolder.avatar);
            
            // The context is cast to Activity here, so the adapter must be built with an Activity
            // whenever type 1 rows can appear.
            CommonUtils.showAvatar(item.wentaFriend.userId, (Activity) context, //
                    viewHolder.avatar, true);
            viewHolder.wentaName.setText(context.getString(
                    R.string.text_invite_weibo_wenta_name, item.wentaFriend.userName));

            // 如果已经关注当前好友，则显示“取消关注”按钮，
            // 反之，显示“加关注”按钮
            if (item.wentaFriend.following) {
                // 隐藏“加关注”按钮
                viewHolder.followButton.setVisibility(View.GONE);
                // Only one of the two buttons is visible, chosen by wentaFriend.following, and the
                // hidden one is also made non-clickable. The visible one gets a new listener bound
                // to this item and holder, so a click acts on the friend the recycled row shows
                // now.
                viewHolder.followButton.setClickable(false);
                // 显示“取消关注”按钮
                viewHolder.
                    unfollowButton.setVisibility(View.VISIBLE);
                // 添加点击“取消关注”按钮监听器，当用户点击“取消关注”按钮时，弹出确认对话框
                viewHolder.
                      unfollowButton.setOnClickListener(
                          new UnfollowClickListener3(this, item, viewHolder));
            } else {
                // 隐藏“取消关注”按钮
                viewHolder.unfollowButton.setVisibility(View.GONE);
                viewHolder.unfollowButton.setClickable(false);
                // 显示“加关注”按钮
                viewHolder.followButton.setVisibility(View.VISIBLE);
                // 添加“加关注”按钮点击监听器
                viewHolder.
                    followButton.setOnClickListener(
                            new FollowClickListener(this, item, viewHolder));
            }
        }
        // The returned view is either the recycled one or the newly inflated one, now bound to the
        // item at position.
        return contentView;
    }

    /**
     * 设置好友选中状态改变监听器
     * @param changeListener 选中状态改变时执行的回调
     */
    public void setChangeListener(Runnable changeListener) {
        // FriendSelectListener runs this callback after each accepted select or deselect, before
        // it updates selectedCount, so the callback still sees the previous count.
        this.changeListener = changeListener;
    }
    
}
