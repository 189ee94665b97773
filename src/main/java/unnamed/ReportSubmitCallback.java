/*
 * Network callback for a report request. After the base RequestCallback handler runs, success
 * shows the report-success toast and failure shows the error's message; the owner argument is
 * discarded.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ReportSubmitCallback extends RequestCallback {

    ReportSubmitCallback(@SuppressWarnings(
            "unused"
    ) ReportSubmitOwner owner) {
        super();
    }

    @Override
    public void onSuccess(XNetTag tag, String body, XNetResponse response) {
        super.onSuccess(tag, body, response);
        ToastUtil.show(R.string.text_report_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
        ToastUtil.show(error.getMessage(), Toast.LENGTH_SHORT);
    }
}
