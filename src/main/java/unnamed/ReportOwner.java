package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The report menu for an answer (type "answer", id its aId), from a long press on its row.
 */
final class ReportOwner extends ReportDialog {
	private final String type;
	private final String id;

	ReportOwner(Context context, String type, String id) {
		super(context);
		this.type = type;
		this.id = id;
	}

	@Override
	public void onReport(String reason) {
		NetworkRequests.report(new XNetTag("report"), new ReportFeedbackCallback(this), type, id, reason);
	}
}
