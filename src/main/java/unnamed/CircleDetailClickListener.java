/*
 * Click handler for the circle detail screen: the back button finishes the activity, and the
 * title's more button shows the activity's menu popup at its anchor view. Any other view id does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;

public final class CircleDetailClickListener implements View.OnClickListener {
    private CircleDetailActivity activity;

    public CircleDetailClickListener(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.education.b.tools.R.id.button_circle_detail_back:
                this.activity.finish();
                return;
            case com.education.b.tools.R.id.imageButton_circle_detail_title_more:
                // Menu entries such as DeleteMenuItem and ReportMenuItem dismiss this same popup
                // through getMenuPopup after acting.
                CircleDetailActivity.getMenuPopup(this.activity).show(CircleDetailActivity.getAnchorView(this.activity));
                return;
            default:
                return;
        }
    }
}
