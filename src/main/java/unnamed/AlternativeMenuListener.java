package unnamed;

import android.content.Context;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The report menu of a long-pressed entry (ReportLongClickListener): its positive choice reports
 * the entry's content; the receipt is shown by ReportSuccessCallback.
 */
public final class AlternativeMenuListener {
	private final Context context;
	private final String content;

	public AlternativeMenuListener(ReportLongClickListener owner, Context context, String content) {
		this.context = context;
		this.content = content;
	}

	public void onPositiveClick() {
		NetworkRequests.report(new XNetTag("report"), new ReportSuccessCallback(this, context), "content", content,
				context.getString(R.string.text_rank_report));
	}
}
