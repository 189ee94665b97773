package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ReportRetryCallback extends RequestCallback {

    /**
     * The owner is ignored; both success and failure run the base handler before toasting.
     */
    ReportRetryCallback(@SuppressWarnings("unused") ReportRetryOwner owner) {
        super();
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String content, XNetResponse xNetResponse) {
        super.onSuccess(xNetTag, content, xNetResponse);
        ToastUtil.show(R.string.text_report_success, 0);
    }

    @Override
    public void onFailure(XNetTag xNetTag, Throwable error) {
        super.onFailure(xNetTag, error);
        // Toasts the throwable's message after the base failure handling.
        ToastUtil.show(error.getMessage(), 0);
    }
}
