package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.education.b.tools.R;

/**
 * Builds the dialog that offers sharing after an adoption. The layout comes from inflateContent,
 * and bindViews finds the cancel and confirm buttons. Both buttons share one
 * ShareDialogClickListener, which tells them apart by id.
 */
public final class ShareDialog extends BaseDialog {
    private Button cancelButton;
    private Button confirmButton;

    /**
     * The buttons must be bound once super returns, because the listener is attached to them right
     * away.
     */
    public ShareDialog(Context context) {
        super(context);
        ShareDialogClickListener shareDialogClickListener = new ShareDialogClickListener(this);
        this.cancelButton.setOnClickListener(shareDialogClickListener);
        this.confirmButton.setOnClickListener(shareDialogClickListener);
    }

    @Override
    protected final View inflateContent(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_adopt_share, null);
    }

    @Override
    protected final void bindViews(View view) {
        this.cancelButton = (Button) view.findViewById(R.id.button_dialog_cancel);
        this.confirmButton = (Button) view.findViewById(R.id.button_dialog_confirm);
    }
}
