/*
 * Copies the owning CopyPopup's text to the system clipboard when its copy view is tapped, then
 * confirms with a toast and closes the popup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.education.b.tools.R;

final class CopyClickListener
        implements View.OnClickListener
{
    private CopyPopup owner;

    CopyClickListener(CopyPopup owner)
    {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onClick(View view)
    {
        // The text is read from the owner when the tap happens, not when the listener is built.
        String text = this.owner.text;
        Context context = AppContextProvider.getContext();
        // From API 11 the content ClipboardManager stores a labelled plain-text clip; older
        // devices use the text ClipboardManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("examplecorp", text));
        else
            ((android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
        ToastUtil.showToast(this.owner.context, R.string.copy_text_success, Toast.LENGTH_SHORT);
        // popupWindow is set only in CopyPopup.show, which has run by the time the copy view is on
        // screen to be tapped.
        this.owner.popupWindow.dismiss();
    }
}
