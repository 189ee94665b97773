/*
 * Base for dialogs built on a styled Dialog: the constructor inflates the subclass layout,
 * installs it, and then calls bindViews so the subclass can find its child views. Because
 * bindViews runs inside this constructor, subclass fields that have initializers are reset after
 * it returns, and subclass constructor code runs only after binding. Every dismissal is forwarded
 * to an optional callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

/**
 * Dialog基类
 */
public abstract class BaseDialog implements android.content.DialogInterface.OnDismissListener {
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 对话框
     */
    protected Dialog dialog;
    /**
     * 对话框内容
     */
    public View contentView;
    /**
     * Null until setDismissCallback is called; onDismiss then skips the call.
     */
    private DismissCallback dismissCallback = null;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.dialog);
        // Runs before the subclass constructor body, so inflateContent may rely only on its
        // inflater argument, not on subclass fields.
        contentView = inflateContent(LayoutInflater.from(this.context));
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        bindViews(contentView);
    }

    protected abstract View inflateContent(LayoutInflater inflater);

    protected abstract void bindViews(View contentView);

    public final void disableCancelOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void setBackKeyDismissEnabled(boolean back) {
        // Replaces any key listener set earlier; the flag is handed to BackKeyListener unchanged.
        dialog.setOnKeyListener(new BackKeyListener(this, back));
    }

    public final void show() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // 先判断Activity是否可用，Activity是可用状态再显示Dialog，防止Bad token异常
            if (activity.getWindow().getDecorView().getWindowToken() != null) {
                dialog.show();
            }
        } else {
            // With a non-Activity context, failures from show are logged and swallowed instead of
            // thrown.
            try {
                dialog.show();
            } catch (Exception e) {
                CommonUtils.logError(Core.getContext(), e);
            }
        }
    }

    protected final void dismissDialog() {
        dialog.dismiss();
    }

    public final void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Called for every dismissal, including outside touches and dismissDialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }
}
