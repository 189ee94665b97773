/*
 * Builds the adopt confirmation dialog: BaseDialog supplies the layout through inflateContent and
 * hands it to bindViews, and then the constructor sets the initial state and wires the clicks. The
 * tip text, option image and divider start hidden. One AdoptDialogClickListener handles the cancel
 * button, the confirm button and the option row, and reads optionImage to work out the choice it
 * passes to AdoptConfirmListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public final class AdoptDialog extends BaseDialog {
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Package-visible so that AdoptDialogClickListener can read and toggle it.
     */
    ImageView optionImage;
    private TextView tipText;
    private View divider;
    private LinearLayout optionLayout;

    /**
     * The view fields must already be bound when super returns, because the following lines use
     * them at once.
     */
    public AdoptDialog(Context context, AdoptConfirmListener listener) {
        super(context);
        this.tipText.setVisibility(View.GONE);
        this.optionImage.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
        // The option starts selected but hidden. With this setup, confirm reports false, because
        // the listener counts the option only while it is VISIBLE.
        this.optionImage.setSelected(true);
        // The tip is filled with the value 0 even though it is hidden. It only shows if a caller
        // later makes it visible.
        this.tipText.setText(this.context.getResources().getString(R.string.text_give_free_wendou, 0));
        AdoptDialogClickListener dialogClickListener = new AdoptDialogClickListener(this, listener);
        this.cancelButton.setOnClickListener(dialogClickListener);
        this.confirmButton.setOnClickListener(dialogClickListener);
        this.optionLayout.setOnClickListener(dialogClickListener);
    }

    @Override
    protected final View inflateContent(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_adopt, null);
    }

    @Override
    protected final void bindViews(View view) {
        this.confirmButton = (Button) view.findViewById(R.id.button_dialog_confirm);
        this.cancelButton = (Button) view.findViewById(R.id.button_dialog_cancel);
        this.optionImage = (ImageView) view.findViewById(R.id.imageView_option);
        this.divider = view.findViewById(R.id.view_dialog_adopt_divider);
        this.tipText = (TextView) view.findViewById(R.id.textView_adopt_tip);
        this.optionLayout = (LinearLayout) view.findViewById(R.id.linearLayout_option);
    }
}
