/*
 * Toggles one invite candidate's selection when its row is tapped, keeping the adapter's
 * selectedCount and the row's check mark in step and capping selections at five.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

/**
 * 微博好友列表项目点击监听器
 *
 */
final class FriendSelectListener implements View.OnClickListener {

    /** 点击的微博好友 */
    private final WeiboFriendCandidate friend;

    /** 当前点击的微博好友项目的视图对象 */
    private final FriendViewHolder holder;
    
    /** 当前的adapter */
    private FriendInviteAdapter adapter;

    /** 构造函数
     * @param friend 点击的微博好友
     * @param holder 当前点击的微博好友项目的视图对象 */
    FriendSelectListener(FriendInviteAdapter adapter, 
            WeiboFriendCandidate friend, FriendViewHolder holder) {
        // The adapter is held so that onClick can read and change its selectedCount, context and
        // changeListener.
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    /** 微博好友点击监听器回调函数
     * @param view 当前点击的条目视图 */
    @Override
    public void onClick(View view) {
        // Deselecting is always allowed, while a select that would exceed five is refused with a
        // toast. For example, with selectedCount at 5, tapping an unselected friend gives current
        // + 1 = 6 > 5, so only the toast appears and nothing changes; at 4, the friend becomes
        // selected and the count becomes 5. In both accepted paths changeListener runs before the
        // count changes.
        if (friend.selected) {
            // 将当前微博好友设置为反选状态
            friend.selected = !friend.selected;
            // 更新视图显示
            holder.check.setSelected(friend.selected);
            // 调用外部好友改变回调函数
            if (adapter.changeListener != null) {
                // 调用外部好友改变回调函数
                adapter.changeListener.run();
            }
            // 设置当前所邀请好友的总数
            --adapter.selectedCount;
        } else {
            // 先获取当前所邀请的好友总数
            int current = adapter.selectedCount;
            // 如果再添加一个好友超过5个人的上限，则给予提示，
            // 反之更新视图中邀请好友的数目
            if (current + 1 > 5) {
                // 给予当前已经达到邀请上限的提示
                AppHelper.showYellowToast(adapter.context, 
                    R.string.text_invite_weibo_reach_max, 
                    5);
            } else {
                // 将当前微博好友设置为选中状态
                friend.selected = !friend.selected;
                // 更新视图显示
                holder.check.setSelected(friend.selected);
                // 调用外部好友改变回调函数
                if (adapter.changeListener != null) {
                    // 调用外部好友改变回调函数
                    adapter.changeListener.run();
                }
                // 设置当前所邀请好友的总数
                ++adapter.selectedCount;
            }
        }
    }
}
