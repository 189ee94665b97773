/*
 * Handles the request for a single reply's comment. On success it passes the returned comment to
 * the detail activity for display, and on failure it shows a not-found toast. Both paths call the
 * base callback first.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.jalsania.wenta.network.entity.CircleCommentBean;

public final class ReplyFloorCallback extends RequestCallback {
    private CircleDetailActivity activity;

    public ReplyFloorCallback(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        super.onSuccess(tag, body, response);
        // Other response types are ignored after the base handling.
        if (response instanceof CircleCommentBean) {
            CircleDetailActivity.showReplyComment(this.activity, ((CircleCommentBean) response).value.comment);
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
        // Every failure, whatever its cause, shows the same not-found message.
        Toast.makeText(this.activity, com.education.b.tools.R.string.replay_floor_not_fount, Toast.LENGTH_SHORT).show();
    }
}
