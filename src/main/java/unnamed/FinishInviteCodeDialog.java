/*
 * Dialog prompting the user to invite friends, with text built from the configured invite reward
 * count. Cancel closes it, and invite starts InviteActivity and then closes it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.invite.InviteActivity;
import com.education.b.tools.R;

/**
 * 提示邀请好友的对话框
 */
public final class FinishInviteCodeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 取消
     */
    private TextView cancelButton;
    /**
     * 邀请好友
     */
    private TextView inviteButton;
    /**
     * 内容
     */
    private TextView contentText;

    public FinishInviteCodeDialog(Context context) {
        super(context);
        // These fields were filled by bindViews during super(); they have no initializers, so
        // their values survive past the base constructor.
        cancelButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        String tip = context.getResources().getString(R.string.text_finish_invite_code);
        // The string resource must hold a format specifier matching invitedCodeRewardNums, which
        // is read from the session config each time a dialog is built.
        contentText.setText(String.format(tip, AppSession.getInstance().getConfig().invitedCodeRewardNums));
    }

    @Override
    protected final View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_finish_invite_code, null);
    }

    @Override
    protected final void bindViews(View contentView) {
        cancelButton = (TextView) contentView.findViewById(R.id.text_dialog_invite_code_cancel);
        inviteButton = (TextView) contentView.findViewById(R.id.text_dialog_invite_code_invite);
        contentText = (TextView) contentView.findViewById(R.id.textView_finish_invite_code_content);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_dialog_invite_code_cancel:
                dismissDialog();
                break;
            case R.id.text_dialog_invite_code_invite:
                // The Intent names its component through the application context, but the start
                // request goes through the dialog's own context.
                Intent intent = new Intent(context.getApplicationContext(), InviteActivity.class);
                context.startActivity(intent);
                // Both buttons close the dialog; invite does so only after the start request.
                dismissDialog();
                break;
            default:
                break;
        }
    }
}
