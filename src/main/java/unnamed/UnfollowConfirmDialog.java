/*
 * Confirmation dialog for unfollowing a user. The inflateContent and bindViews overrides supply
 * the confirm layout, the buttons and the message. This class attaches confirm and cancel
 * listeners that receive this dialog, so they can reach the stored position and listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.education.b.tools.R;

public final class UnfollowConfirmDialog extends BaseDialog {
    private Button confirmButton;

    private Button cancelButton;

    boolean confirmed = false;

    boolean cancelled = false;

    UnfollowListener listener;

    int position = -1;

    public UnfollowConfirmDialog(Context context, int position, UnfollowListener listener) {
        super(context);

        this.position = position;

        confirmed = false;

        cancelled = true;

        this.listener = listener;

        // The buttons are assigned only in bindViews, so that method must already have run during
        // super(context) for these calls to work.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected final View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_dialog_confirm, null);
    }

    @Override
    protected final void bindViews(View baseView) {
        confirmButton = (Button) baseView.findViewById(R.id.button_dialog_confirm);

        cancelButton = (Button) baseView.findViewById(R.id.button_dialog_cancel);

        TextView messageText = (TextView) baseView.findViewById(R.id.textView_confirm_message);

        messageText.setText(context.getString(R.string.text_unfollowing_message));
    }

}
