/*
 * Base class for a report menu. The constructor builds an ActionPopup with four reason items and a
 * cancel item. Each reason's listener calls reportWithReason, which turns the string id into text
 * and hands it to the subclass's onReport. showAt displays the menu under a given view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.education.b.tools.R;

/** 举报处理 */
public abstract class ReportDialog {
    protected Context context;
    private ActionPopup dialog;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     */
    public ReportDialog(final Context context) {
        this.context = context;
        this.dialog = new ActionPopup(context);
        this.dialog.addItem(R.string.text_attack, new ReportAttackListener(this));
        this.dialog.addItem(R.string.text_porn_violence, new ReportPornListener(this));
        this.dialog.addItem(R.string.text_rubbish, new ReportRubbishListener(this));
        this.dialog.addItem(R.string.text_else, new DialogTipClickListener(this));
        // Cancel has no listener, so choosing it never reaches onReport.
        this.dialog.addItem(R.string.text_cancel, null);
        this.dialog.showReport(R.string.text_report);
    }

    /**
     * 在指定的视图下显示菜单
     *
     * @param view 指定的视图
     */
    public void showAt(final View view) {
        this.dialog.show(view);
    }

    /**
     * 根据指定的理由进行举报
     *
     * @param resID 理由
     */
    public final void reportWithReason(final int resID) {
        // Subclasses get the localized reason text, not the resource id.
        this.onReport(this.context.getString(resID));
    }

    /**
     * 举报的具体内容的回调
     * <p/>
     * 当菜单上的选项被点击时会回调
     */
    public abstract void onReport(String reason);
}
