/*
 * Network callback for a report request. It runs the base RequestCallback handler, then toasts
 * either the success text or the error message; the owner passed in is not kept.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ReportRetryCallback extends RequestCallback {

    ReportRetryCallback(@SuppressWarnings("unused") ReportRetryOwner owner) {
        super();
    }

    @Override
    public void onSuccess(XNetTag tag, String body, XNetResponse response) {
        // The base handler runs before the toast in both outcomes.
        super.onSuccess(tag, body, response);
        ToastUtil.show(R.string.text_report_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
        ToastUtil.show(error.getMessage(), Toast.LENGTH_SHORT);
    }
}
