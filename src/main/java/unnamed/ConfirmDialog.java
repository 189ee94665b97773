/*
 * Wraps a two-button confirmation Dialog built from one layout with a message text. The setters
 * return this, so button texts and styles can be chained before show. Either button calls the
 * optional DialogButtonListener and then dismisses the dialog: confirm maps to onButtonLeft and
 * cancel to onButtonRight. A tap outside closes the dialog without calling the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

public final class ConfirmDialog
        implements View.OnClickListener
{
    public Dialog dialog;
    public TextView messageView;
    private DialogButtonListener listener;
    private Button confirmButton;
    private Button cancelButton;

    public ConfirmDialog(Context context, DialogButtonListener listener, String message)
    {
        dialog = new Dialog(context, R.style.dialog);
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.view_dialog_confirm, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);

        this.listener = listener;
        confirmButton = ((Button)layout.findViewById(R.id.button_dialog_confirm));
        cancelButton = ((Button)layout.findViewById(R.id.button_dialog_cancel));
        layout.findViewById(R.id.linearLayout_confirm_message_bottom);
        messageView = ((TextView)layout.findViewById(R.id.textView_confirm_message));
        messageView.setText(message);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public ConfirmDialog(Context context, DialogButtonListener listener, int message)
    {
        // Resolves the string resource first and then delegates, so both constructors build the
        // same layout.
        this(context, listener, context.getResources().getString(message));
    }

    public final ConfirmDialog setConfirmText(String text)
    {
        confirmButton.setText(text);
        return this;
    }

    public final ConfirmDialog setCancelText(String text)
    {
        cancelButton.setText(text);
        return this;
    }

    public final ConfirmDialog setConfirmTextRes(int textRes)
    {
        confirmButton.setText(textRes);
        return this;
    }

    public final ConfirmDialog setCancelTextRes(int textRes)
    {
        cancelButton.setText(textRes);
        return this;
    }

    public final ConfirmDialog styleCancelButton(int i, int j) {
        cancelButton.setBackgroundResource(R.drawable.selector_dialog_confirm);
        cancelButton.setTextColor(Core.getInstance().getResources().getColor(R.color.green_light));
        return this;
    }

    /**
     * Nothing in this class makes the cancel button visible again, and confirm keeps the new
     * background from then on.
     */
    public final ConfirmDialog hideCancelButton()
    {
        cancelButton.setVisibility(View.GONE);
        confirmButton.setBackgroundResource(R.drawable.selector_dialog_title_confirm_confirm_button);
        return this;
    }

    @Override
    public final void onClick(View v)
    {
        // The listener runs before dismiss, so its callback sees the dialog still showing; with a
        // null listener a tap just closes the dialog.
        switch (v.getId())
        {
            case R.id.button_dialog_cancel:
                if (listener != null)
                    listener.onButtonRight();
                dialog.dismiss();

                break;
            case R.id.button_dialog_confirm:
                if (listener != null) {
                    listener.onButtonLeft();
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    public final void show()
    {
        dialog.show();
    }

    public final void dismiss()
    {
        dialog.dismiss();
    }
}
