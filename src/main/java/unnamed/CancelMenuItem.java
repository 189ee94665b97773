/*
 * Menu entry for a circle menu popup whose title is the cancel text and whose click only dismisses
 * the owning popup.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class CancelMenuItem implements MenuItem {
    private CircleMenuPopup owner;
    private final Activity activity;

    /**
     * The activity is used only to resolve the title string.
     */
    CancelMenuItem(CircleMenuPopup circleMenuPopup, Activity activity) {
        this.owner = circleMenuPopup;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(com.education.b.tools.R.string.text_cancel);
    }
}
