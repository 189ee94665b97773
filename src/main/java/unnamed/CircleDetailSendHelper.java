package unnamed;

import android.widget.Toast;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.education.b.tools.R;

public class CircleDetailSendHelper {
    final CircleDetailActivity activity;

    public CircleDetailSendHelper(CircleDetailActivity activity) {
        this.activity = activity;
    }

    public void send() {
        CircleDetailActivity.v(this.activity).a();
        // The -1 reset, the b() call and the finish toast happen only when w returns non-null. a()
        // runs before them and x() runs after, either way.
        if (CircleDetailActivity.w(activity) != null) {
            CircleDetailActivity.a(activity, -1L);
            CircleDetailActivity.w(activity).b();
            Toast.makeText(this.activity.getApplicationContext(), R.string.text_circle_send_finish_hint, 0).show();
        }
        CircleDetailActivity.x(activity);
    }

    public void dismiss() {
        // Does nothing when w returns null.
        if (CircleDetailActivity.w(this.activity) != null) {
            CircleDetailActivity.w(this.activity).b();
        }
    }
}
