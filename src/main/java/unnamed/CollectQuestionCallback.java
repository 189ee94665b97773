/*
 * Handles the server reply to toggling a question's collected mark. On success it flips
 * question.hasMarked, posts event 25 or 26 with the question id depending on the new value, shows
 * the matching toast and then always posts event 24. On failure it posts event 25 only for error
 * code -529 and then notifies the optional FailureCallback.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.Question;
import com.education.b.tools.R;

public final class CollectQuestionCallback extends RequestCallback {
    private final Question question;
    private final Activity activity;
    private final FailureCallback callback;

    public CollectQuestionCallback(Question question, Activity activity, FailureCallback callback)
    {
        this.question = question;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response)
    {
        super.onSuccess(tag, body, response);
        // The flag flips only after the server answers with success, so a failed request leaves
        // the local mark as it was.
        this.question.hasMarked = !this.question.hasMarked;
        if (this.question.hasMarked)
        {
            EventCenter.getInstance().post(new BusEvent(25, this.question.id));
            Toast.makeText(this.activity, this.activity.getString(R.string.text_collect_success), Toast.LENGTH_SHORT).show();
        }
        else
        {
            EventCenter.getInstance().post(new BusEvent(26, this.question.id));
            Toast.makeText(this.activity, this.activity.getString(R.string.text_collect_cancel_success), Toast.LENGTH_SHORT).show();
        }
        EventCenter.getInstance().post(new BusEvent(24));
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error)
    {
        super.onFailure(tag, error);
        if (((ApiException)error).getCode() == -529)
            EventCenter.getInstance().post(new BusEvent(25, this.question.id));
        // The callback is optional; when it is null, the failure is handled only by the superclass
        // and the -529 check.
        if (this.callback != null)
            this.callback.onFailure();
    }
}
