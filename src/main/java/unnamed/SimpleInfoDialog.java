/*
 * Dialog showing one text message with a confirm button that closes it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.education.b.tools.R;

public final class SimpleInfoDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 内容
     */
    private TextView contentText;
    /**
     * 确定
     */
    private Button confirmButton;

    public SimpleInfoDialog(Context context) {
        super(context);
        // confirmButton was set by bindViews inside super(), before this line runs.
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected final View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_simple_info_with_xiaowen, null);
    }

    @Override
    protected final void bindViews(View contentView) {
        contentText = (TextView) contentView.findViewById(R.id.textView_content);
        confirmButton = (Button) contentView.findViewById(R.id.button_confirm);
    }

    /**
     * Works before or after show, since contentText is bound in the constructor.
     */
    public final void setContent(String content) {
        contentText.setText(content);
    }

    @Override
    public final void onClick(View v) {
        // Only the confirm button is registered, so other ids do nothing.
        switch (v.getId()) {
            case R.id.button_confirm:
                dismissDialog();
                break;
            default:
                break;
        }
    }
}
