/*
 * Reports the outcome of a save to its callback as a localized message, picking the success or
 * error text from the static SaveResultHolder.success flag at the time it runs.
 */
package unnamed;

import android.content.res.Resources;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

final class SaveResultRunnable implements Runnable {
    private final SaveCallback callback;

    /**
     * The SaveTask argument is not kept.
     */
    SaveResultRunnable(SaveTask saveTask, SaveCallback saveCallback) {
        this.callback = saveCallback;
    }

    @Override
    public final void run() {
        Resources resources = Core.getContext().getResources();
        if (SaveResultHolder.success) {
            this.callback.onSaveResult(resources.getString(R.string.text_save_success));
        } else {
            this.callback.onSaveResult(resources.getString(R.string.text_save_error));
        }
    }
}
