/*
 * Confirm dialog with a title, body text and one button, built on its own Dialog rather than on
 * the base dialog class. Both public constructors end in the private one, which sizes the width
 * from a margin: a negative converted margin gives a fixed 250 dp width, otherwise the screen
 * width minus the margin. The confirm button dismisses the dialog, and every dismissal goes to
 * TitleDialogDismissListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * 带有标题的确定Dialog
 */
public final class TitleConfirmDialog implements View.OnClickListener {
    private Context context;
    /**
     * 标题
     */
    public TextView titleText;
    /**
     * 内容
     */
    private TextView contentText;
    /**
     * 确定按钮
     */
    private Button confirmButton;
    /**
     * 对话框
     */
    public Dialog dialog;
    /**
     * 回调
     */
    ConfirmCallback callback;

    public TitleConfirmDialog(Context context, String title, String text,
                              ConfirmCallback callback) {
        // Passes -1 as marginDp.
        this(context, title, text, callback, -1);
    }

    public TitleConfirmDialog(Context context, String title, String text,
                              ConfirmCallback callback, int marginDp) {
        this(context, marginDp);
        // The text views already exist here because the private constructor found them; the
        // callback is stored last.
        titleText.setText(title);
        contentText.setText(text);
        this.callback = callback;
    }

    private TitleConfirmDialog(Context context, int marginDp) {
        super();
        this.context = context;
        // The converted margin decides the width branch below.
        int margin = CommonUtils.getDimension(marginDp, this.context);
        int screenWidth = AppStatusManager.getInstance().getScreenWidth();
        dialog = new Dialog(this.context, R.style.dialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater
                .from(this.context).inflate(R.layout.dialog_title_comfirm,
                        null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (margin < 0) {
            // 250 dp converted with the display density; at a density of 2.0 this is 500 pixels.
            params.width = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 250, this.context.getResources()
                            .getDisplayMetrics());
        } else {
            // Example: a 1080 pixel screen and a 120 pixel margin give a 960 pixel wide dialog;
            // the margin is subtracted once, not per side.
            params.width = screenWidth - margin;
        }
        dialog.setContentView(layout, params);
        dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        confirmButton = (Button) layout.findViewById(R.id.button_dialog_confirm_confirm);
        titleText = (TextView) layout.findViewById(R.id.textView_dialog_confirm_title);
        contentText = (TextView) layout.findViewById(R.id.textView_dialog_confirm_content);
        // Only the confirm button is listened to.
        confirmButton.setOnClickListener(this);
        // Back presses and outside touches also reach this listener, since the dialog is
        // cancelable.
        dialog.setOnDismissListener(new TitleDialogDismissListener(this));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_dialog_confirm_confirm:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
