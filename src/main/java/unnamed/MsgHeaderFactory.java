/*
 * Builds the header view shown above a message's details, choosing its layout by message type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.jalsania.wenta.user.messagebox.MsgHeaderView;
import com.education.b.tools.R;

/**
 * 头部视图工厂
 * */
public final class MsgHeaderFactory {
    private Context context;

    /**
     * 构造器
     * @param context
     * */
    public MsgHeaderFactory(Context context) {
        this.context = context;
    }

    /**
     * 根据类型ID来生产视图
     * @param msgType 消息类型
     * @return 头部视图
     * */
    public final MsgHeaderView createHeaderView(int msgType) {
        // Types other than 1 and 7 fall through with this null, so callers must cope with there
        // being no header.
        MsgHeaderView headerView = null;
        switch (msgType) {
            case 1:
                // Each layout's root must be a MsgHeaderView, or the cast throws.
                headerView = (MsgHeaderView) LayoutInflater.from(context).inflate(R.layout.view_message_detail_tip, null);
                break;
            case 7:
                headerView = (MsgHeaderView) LayoutInflater.from(context).inflate(R.layout.view_message_header_adopt, null);
                break;
            default:
                break;
        }
        return headerView;
    }
}
