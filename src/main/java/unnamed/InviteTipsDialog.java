/*
 * Dialog showing invite tips with a single confirm button. Building it stores a flag under a key
 * prefixed with the current user's uId, and wasShown reads that flag back. The tips can therefore
 * be shown once per user.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.education.b.tools.R;

public final class InviteTipsDialog extends BaseDialog {
    private TextView contentView;
    private Button confirmButton;

    public InviteTipsDialog(Context context) {
        super(context);
        // The flag is written as soon as the dialog is constructed, before it is shown.
        PreferenceStore.getInstance().putBoolean(new StringBuilder(String.valueOf(UserManager.getInstance().getUser().uId)).append("key_has_show_invite_tips_dialog").toString(), true);
        this.contentView.setText(Html.fromHtml(this.context.getString(R.string.text_invite_tips_dialog)));
        this.confirmButton.setOnClickListener(new InviteTipsConfirmListener(this));
    }

    @Override
    protected final View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_invite_tips, null);
    }

    @Override
    protected final void bindViews(View view) {
        this.contentView = (TextView) view.findViewById(R.id.textView_content);
        this.confirmButton = (Button) view.findViewById(R.id.button_confirm);
    }

    /**
     * Returns false until an InviteTipsDialog has been constructed for the current user.
     */
    public static boolean wasShown() {
        return PreferenceStore.getInstance().getBoolean(new StringBuilder(String.valueOf(UserManager.getInstance().getUser().uId)).append("key_has_show_invite_tips_dialog").toString(),
                false);
    }
}
