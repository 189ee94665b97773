/*
 * Menu entry that toggles the detail view between mode 0 and mode 1, requests comments again and
 * closes the menu. Its title names the mode a click switches to.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;

public final class OnlyAuthorMenuItem implements MenuItem {
    private CircleDetailActivity activity;

    public OnlyAuthorMenuItem(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if (CircleDetailActivity.getViewMode(this.activity) == 1) {
            CircleDetailActivity.setViewMode(this.activity, 0);
        } else {
            // Any mode other than 1 switches to 1.
            CircleDetailActivity.setViewMode(this.activity, 1);
        }
        // Comments are requested right after the mode changes, so the list follows the new mode.
        CircleDetailActivity.requestComments(this.activity, 10, 1);
        CircleDetailActivity.getMenuPopup(this.activity).dismiss();
    }

    @Override
    public final String getTitle() {
        // Mode 1 shows the look-all text, and any other mode shows the only-this-author text.
        return CircleDetailActivity.getViewMode(this.activity) != 1 ? this.activity.getString(com.education.b.tools.R.string.only_look_this_author) : this.activity.getString(com.education.b.tools.R.string.look_all);
    }
}
