/*
 * Menu entry that opens the activity's delete confirmation dialog and closes the circle detail
 * menu popup; its title is the delete text.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;

public final class DeleteMenuItem implements MenuItem {
    private CircleDetailActivity activity;

    /**
     * Keeps the detail activity, whose dialog and popup it reaches through static accessors.
     */
    public DeleteMenuItem(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CircleDetailActivity.getDeleteDialog(this.activity).dialog.show();
        CircleDetailActivity.getMenuPopup(this.activity).dismiss();
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(com.education.b.tools.R.string.text_delete);
    }
}
