/*
 * Menu entry that closes the detail menu and opens a report popup for the current topic at the
 * activity's anchor view.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;

public final class ReportMenuItem implements MenuItem {
    private CircleDetailActivity activity;

    public ReportMenuItem(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The menu is closed before the report popup appears.
        CircleDetailActivity.getMenuPopup(this.activity).dismiss();
        ReportPopup reportPopup = new ReportPopup(this.activity);
        // The report popup takes the target id as text, so the topic id is converted with
        // String.valueOf.
        reportPopup.targetId = String.valueOf(CircleDetailActivity.getTopicId(this.activity));
        reportPopup.show(CircleDetailActivity.getAnchorView(this.activity));
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(com.education.b.tools.R.string.text_reporter_lz);
    }
}
