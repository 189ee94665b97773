/*
 * Handles a tap on a friend row's unfollow button by asking for confirmation. The unfollow itself
 * is left to UnfollowConfirmListener, which receives this listener, the friend item and the row's
 * holder.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

/**
 * 当前已经是“问答”用户列表中的“取消关注”按钮的点击监听器
 *
 */
final class UnfollowClickListener3 
    implements View.OnClickListener {

    /** 用户对象 */
    private final InviteItem2 friendInfo;
    
    /** 视图对象 */
    private final FriendInWentaViewHolder holder;
    
    /** 微博好友列表adapter */
    FriendInviteAdapter adapter;
    
    /** 构造函数
     * @param adapter 微博好友列表adapter
     * @param friendInfo 用户对象
     * @param holder 视图对象 */
    UnfollowClickListener3(FriendInviteAdapter adapter, 
            InviteItem2 friendInfo, FriendInWentaViewHolder holder) {
        this.adapter = adapter;
        this.friendInfo = friendInfo;
        this.holder = holder;
    }
    
    /** 微博好友列表中“取消关注”按钮的点击监听器
     * @param view 当前点击对象，传进来的参数实质上就是按钮本身 */
    @Override
    public void onClick(View view) {
        // 弹出“确定取消关注”对话框
        ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context, 
                new UnfollowConfirmListener(this, friendInfo, holder), 
                R.string.text_unfollowing_message);
        // Nothing changes until the dialog is confirmed.
        confirmDialog.dialog.show();
    }

}
