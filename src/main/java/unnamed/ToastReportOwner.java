/*
 * Reports one question: the reason picked in the inherited report menu is sent to the server
 * together with the question id kept at construction.
 */
package unnamed;

import android.app.Activity;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The report menu for the question of the answer screen.
 */
public final class ToastReportOwner extends ReportDialog {
	final Activity activity;
	private final String questionId;

	public ToastReportOwner(Activity activity, String questionId) {
		super(activity);
		this.activity = activity;
		this.questionId = questionId;
	}

	@Override
	public void onReport(String reason) {
		// The reply goes to ToastReportCallback, which is handed this dialog.
		NetworkRequests.report(new XNetTag("report"), new ToastReportCallback(this), "question", questionId, reason);
	}
}
