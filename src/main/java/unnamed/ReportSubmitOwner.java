package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The report menu for a question seen from another user's page.
 */
public final class ReportSubmitOwner extends ReportDialog {
	private final String questionId;

	public ReportSubmitOwner(Context context, String questionId) {
		super(context);
		this.questionId = questionId;
	}

	@Override
	public void onReport(String reason) {
		NetworkRequests.report(new XNetTag("report"), new ReportSubmitCallback(this), "question", questionId, reason);
	}
}
