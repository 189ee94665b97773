/*
 * Shared click handler for the circle screen. The back button finishes the activity, and the post
 * button records an analytics event and opens SendCircleActivity. Other views are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.circle.CircleActivity;
import com.jalsania.wenta.circle.SendCircleActivity;

public final class CircleActivityClickListener implements View.OnClickListener {
    private CircleActivity activity;

    public CircleActivityClickListener(CircleActivity circleActivity) {
        this.activity = circleActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.education.b.tools.R.id.button_circle_back:
                this.activity.finish();
                return;
            case com.education.b.tools.R.id.imageButton_circle_post_message:
                // The event is sent with an empty extra value before the new screen starts.
                Analytics.onEvent(this.activity.getApplicationContext(), "3501", "");
                this.activity.startActivity(new Intent(this.activity, SendCircleActivity.class));
                return;
            default:
                return;
        }
    }
}
