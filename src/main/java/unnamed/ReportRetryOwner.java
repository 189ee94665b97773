package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The report menu for a teacher's reply to a question to a teacher (type "chat", its id).
 */
public final class ReportRetryOwner extends ReportDialog {
	private final String chatId;

	public ReportRetryOwner(Context context, String chatId) {
		super(context);
		this.chatId = chatId;
	}

	@Override
	public void onReport(String reason) {
		NetworkRequests.report(new XNetTag("report"), new ReportRetryCallback(this), "chat", chatId, reason);
	}
}
