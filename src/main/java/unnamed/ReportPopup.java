/*
 * Bottom popup for reporting a circle topic: each reason row sends targetId with that reason's
 * code and toasts the server's answer, while the cancel row or a tap elsewhere in the popup only
 * closes it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.circle.detail.CircleDetailActivity;

/**
 * Reports a circle topic (targetId) for a reason: 1 pornography, 2 a personal attack, 3 spam.
 */
public final class ReportPopup extends BasePopupWindow implements View.OnClickListener {
	/**
	 * Must be set before a reason is tapped; it goes unchanged into the report request.
	 */
	public String targetId;

	public ReportPopup(CircleDetailActivity activity) {
		super(activity);
		contentView.findViewById(R.id.textView_report_porn).setOnClickListener(this);
		contentView.findViewById(R.id.textView_report_attack).setOnClickListener(this);
		contentView.findViewById(R.id.textView_report_rubbish).setOnClickListener(this);
		contentView.findViewById(R.id.textView_report_cancel).setOnClickListener(this);
		contentView.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_window_circle_report;
	}

	public void show(View anchor) {
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Any other view, the cancel row or the popup's own content, maps to 0, so no request is
		// sent.
		int reason = v.getId() == R.id.textView_report_porn ? 1
				: v.getId() == R.id.textView_report_attack ? 2 : v.getId() == R.id.textView_report_rubbish ? 3 : 0;
		if (reason > 0) {
			NetworkRequests.reportCircleTopic(new XNetTag(), new RequestCallback() {
				@Override
				public void onSuccess(XNetTag tag, String body, XNetResponse response) {
					Toast.makeText(activity, R.string.text_report_success, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(XNetTag tag, Throwable error) {
					Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}, targetId, reason);
		}
		// Dismissed at once, before the request answers; the toasts then use the activity, not the
		// popup.
		dismiss();
	}
}
