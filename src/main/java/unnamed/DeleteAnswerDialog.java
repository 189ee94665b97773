/*
 * Builds an action popup with a delete entry, handled by a listener that is given this object, and
 * a cancel entry with no handler; building it does not show it.
 */
package unnamed;

import android.content.Context;

import com.education.b.tools.R;

public final class DeleteAnswerDialog {
    private final Context context;

    ActionPopup dialog;

    ActionListener callback;

    public DeleteAnswerDialog(Context context, ActionListener callback) {
        this.context = context;

        this.callback = callback;

        dialog = new ActionPopup(this.context);

        dialog.addItem(R.string.text_delete, new DeleteClickListener(this));

        dialog.addItem(R.string.text_cancel, null);
    }
}
