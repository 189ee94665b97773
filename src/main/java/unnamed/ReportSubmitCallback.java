package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ReportSubmitCallback extends RequestCallback {

    /**
     * The owner is accepted but never stored; this callback only reports the outcome.
     */
    ReportSubmitCallback(@SuppressWarnings(
            "unused"
    ) ReportSubmitOwner owner) {
        super();
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String content, XNetResponse xNetResponse) {
        // Runs the base success handling before the shared report-success toast.
        super.onSuccess(xNetTag, content, xNetResponse);
        ToastUtil.show(R.string.text_report_success, 0);
    }

    @Override
    public void onFailure(XNetTag xNetTag, Throwable error) {
        super.onFailure(xNetTag, error);
        ToastUtil.show(error.getMessage(), 0);
    }
}
