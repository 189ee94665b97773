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
        CircleDetailActivity.getReplyBar(this.activity).clearInput();
        // The -1 reset, the clearTarget() call and the finish toast happen only when getReplyBar returns non-null. clearInput()
        // runs before them and reloadAfterSend() runs after, either way.
        if (CircleDetailActivity.getReplyBar(activity) != null) {
            CircleDetailActivity.setReplyToId(activity, -1L);
            CircleDetailActivity.getReplyBar(activity).clearTarget();
            Toast.makeText(this.activity.getApplicationContext(), R.string.text_circle_send_finish_hint, Toast.LENGTH_SHORT).show();
        }
        CircleDetailActivity.reloadAfterSend(activity);
    }

    public void dismiss() {
        // Does nothing when getReplyBar returns null.
        if (CircleDetailActivity.getReplyBar(this.activity) != null) {
            CircleDetailActivity.getReplyBar(this.activity).clearTarget();
        }
    }
}
