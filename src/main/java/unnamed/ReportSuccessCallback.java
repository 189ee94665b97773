/*
 * On a successful report request, shows a SimpleInfoDialog2 telling the user the report was
 * received. Only the context is kept; the AlternativeMenuListener argument is not stored.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

/**
 * 举报成功
 * <p/>
 */
public final class ReportSuccessCallback extends ApiCallback {
    private final Context context;

    public ReportSuccessCallback(final AlternativeMenuListener alternativeMenuListener, final Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        new SimpleInfoDialog2(this.context, R.drawable.background_dialog_bind_phone, R.string.text_rank_report_receive_alert).show();
    }
}
