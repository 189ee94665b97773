package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.jalsania.wenta.network.entity.CircleCommentBean;

/**
 * Base handling runs first in both paths. Only a CircleCommentBean response shows the reply
 * comment; other response types are ignored. A failure shows the floor-not-found toast.
 */
public final class ReplyFloorCallback extends RequestCallback {
    private CircleDetailActivity activity;

    public ReplyFloorCallback(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String str, XNetResponse xNetResponse) {
        super.onSuccess(xNetTag, str, xNetResponse);
        if (xNetResponse instanceof CircleCommentBean) {
            CircleDetailActivity.showReplyComment(this.activity, ((CircleCommentBean) xNetResponse).value.comment);
        }
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable th) {
        super.onFailure(xNetTag, th);
        Toast.makeText(this.activity, com.education.b.tools.R.string.replay_floor_not_fount, Toast.LENGTH_SHORT).show();
    }
}
