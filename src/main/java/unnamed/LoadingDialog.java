/*
 * Wraps a platform Dialog that shows a loading layout with an optional message. The dialog
 * registers itself as its own cancel listener, so a user cancel also cancels network requests.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public final class LoadingDialog implements DialogInterface.OnCancelListener {
	private Dialog dialog;
	private RelativeLayout rootLayout;
	private TextView messageView;
	
	public LoadingDialog(Context context) {
		this(context, null);
	}
	
	public LoadingDialog(Context context, String message) {
		this(context, message, false);
	}
	
	/**
	 * The shorter constructors chain here with a null message and cancelable false.
	 */
	public LoadingDialog(Context context, String message, boolean cancelable) {
		dialog = new Dialog(context, R.style.dialog);
		rootLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.view_loading, null);
		// Touches outside never dismiss the dialog; whether the back key cancels it depends only
		// on cancelable.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(this);
		dialog.setContentView(rootLayout);
		messageView = (TextView)rootLayout.findViewById(R.id.textView_loading_msg);
		// A null message keeps whatever text the layout defines.
		if (message != null) {
			messageView.setText(message);
		}
	}
	
	public final void setRotation(float rotation) {
		rootLayout.setRotation(rotation);
	}
	
	/**
	 * Dialog keeps a single cancel listener, so passing one here replaces this object and onCancel
	 * no longer cancels requests.
	 */
	public final void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
		dialog.setOnCancelListener(cancelListener);
	}
	
	public final void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}
	
	public final void setMessage(String message) {
		messageView.setText(message);
	}
	
	public final void show() {
		// Any exception from showing is swallowed, so a failed show leaves the dialog hidden with
		// no error.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}
	
	public final void dismiss() {
		// Dismissing only when shown makes repeated dismiss calls harmless.
		if (dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		NetworkRequests.cancelRequest(null);
	}
}
