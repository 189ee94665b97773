/*
 * Dialog that asks the user to bind a phone number. Building it stores a flag under a key that
 * starts with the current user's uId, and wasShown reads that flag back. Callers can therefore
 * show the dialog once per user.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.education.b.tools.R;

public final class BindPhoneDialog extends BaseDialog {
    private TextView contentView;
    private Button confirmButton;
    private Button cancelButton;


    public BindPhoneDialog(Context context) {
        // The superclass constructor must already have run bindViews, since the view fields are
        // used right after it.
        super(context);
        // The flag is written when the dialog is constructed, not when it is shown.
        PreferenceStore.getInstance().putBoolean(new StringBuilder(String.valueOf(UserManager.getInstance().getUser().uId)).append("key_has_show_bind_phone_dialog").toString(), true);
        this.contentView.setText(Html.fromHtml(this.context.getString(R.string.text_bind_phone_dialog)));
        this.cancelButton.setOnClickListener(new BindPhoneCancelListener(this));
        this.confirmButton.setOnClickListener(new BindPhoneConfirmListener(this));
    }

    @Override
    protected final View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_bind_phone, null);
    }

    @Override
    protected final void bindViews(View view) {
        this.contentView = (TextView) view.findViewById(R.id.textView_content);
        this.confirmButton = (Button) view.findViewById(R.id.button_confirm);
        this.cancelButton = (Button) view.findViewById(R.id.button_cancel);
    }

    /**
     * Returns false until a BindPhoneDialog has been constructed for the current user.
     */
    public static boolean wasShown() {
        return PreferenceStore.getInstance().getBoolean(new StringBuilder(String.valueOf(UserManager.getInstance().getUser().uId)).append("key_has_show_bind_phone_dialog").toString(),
                false);
    }
}
