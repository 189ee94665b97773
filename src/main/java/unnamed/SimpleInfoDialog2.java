/*
 * Shows a fixed information message with an ok button. The base dialog is expected to inflate the
 * content and bind the views, and the null checks skip any view that ended up unbound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public final class SimpleInfoDialog2 extends BaseDialog {
	/**
	 * These fields have no initializers, so anything bindViews assigns during the super
	 * constructor survives; adding "= null" would wipe those values once super returns.
	 */
	private Button okButton;
	private LinearLayout rootLayout;
	private TextView messageView;
	
	private SimpleInfoDialog2(Context context) {
		super(context);
		// The ok listener is attached only when the button was bound.
		if (okButton != null) {
			okButton.setOnClickListener(new SimpleInfoOkListener(this));
		}
	}
	
	/**
	 * type and flags are not read; callers always get the same message and background.
	 */
	public SimpleInfoDialog2(Context context, int type, int flags) {
		this(context);
		if (messageView != null) {
			messageView.setText(R.string.text_rank_report_receive_alert);
		}
		if (rootLayout != null) {
			rootLayout.setBackgroundResource(R.drawable.background_dialog_bind_phone);
		}
	}
	
	@Override
	protected final View inflateContent(LayoutInflater inflater) {
		// Inflated without a parent.
		return inflater.inflate(R.layout.dialog_simple_info, null);
	}

	@Override
	protected final void bindViews(View view) {
		okButton = (Button)view.findViewById(R.id.button_dialog_simple_info_ok);
		rootLayout = (LinearLayout)view.findViewById(R.id.relativeLayout_dialog_feedback_title_and_content);
		// messageView is the text the public constructor fills.
		messageView = (TextView)view.findViewById(R.id.textView_dialog_simple_info);
	}
}
