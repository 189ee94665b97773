/*
 * Network callback for a report request. Success logs an analytics event and shows the
 * report-success toast; failure runs the base handler, then toasts the error message.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ReportFeedbackCallback extends RequestCallback {

    /**
     * Kept only so its context can be read for the analytics event on success.
     */
    private ReportOwner owner;

    ReportFeedbackCallback(ReportOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(XNetTag tag, String body, XNetResponse response) {
        // Records analytics event "1318" against the owner's context; the base success handler is
        // skipped.
        Analytics.onEvent(owner.context, "1318", "");
        ToastUtil.show(R.string.text_report_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
        ToastUtil.show(error.getMessage(), Toast.LENGTH_SHORT);
    }
}
