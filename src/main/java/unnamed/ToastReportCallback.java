/*
 * Network callback for a report request. Success shows a toast through the owner's activity
 * without calling the base handler; failure toasts the error message and then runs the base
 * failure handler.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ToastReportCallback extends RequestCallback {

    private ToastReportOwner owner;

    ToastReportCallback(ToastReportOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(XNetTag tag, String body, XNetResponse response) {
        // This toast is built on owner.activity, unlike the other report callbacks, which use
        // ToastUtil.
        Toast.makeText(owner.activity, R.string.text_report_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        ToastUtil.show(error.getMessage(), Toast.LENGTH_SHORT);
        super.onFailure(tag, error);
    }
}
