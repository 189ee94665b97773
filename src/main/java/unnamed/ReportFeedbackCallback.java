package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

final class ReportFeedbackCallback extends RequestCallback {

    private ReportOwner owner;

    ReportFeedbackCallback(ReportOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String response, XNetResponse xNetResponse) {
        // Records analytics event "1318" against the owner's activity; the base success handler is
        // skipped.
        Analytics.onEvent(owner.activity, "1318", "");
        ToastUtil.show(R.string.text_report_success, 0);
    }

    @Override
    public void onFailure(XNetTag xNetTag, Throwable error) {
        // The base failure handling runs first, then the throwable's message is toasted.
        super.onFailure(xNetTag, error);
        ToastUtil.show(error.getMessage(), 0);
    }
}
