/*
 * Shows a loading dialog with an animated image and a message. show sets the state, loads the
 * animation drawable and posts runnables to both views; dismiss clears that state and posts a stop
 * before closing the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public final class WapLoadingDialog implements DialogInterface.OnCancelListener {
	private Dialog dialog;
	/**
	 * messageView, defaultMessage, animation and showing are package-private, so the runnables
	 * posted from show and dismiss can read them.
	 */
	TextView messageView = null;
	private ImageView dancingImage = null;
	String defaultMessage = null;
	AnimationDrawable animation = null;
	boolean showing = false;

	public WapLoadingDialog(Context context) {
		this(context, null);
	}

	private WapLoadingDialog(Context context, String message) {
		this(context, null, false);
	}

	private WapLoadingDialog(Context context, String message, boolean cancelable) {
		dialog = new Dialog(context, R.style.dialog);
		RelativeLayout layout = (RelativeLayout) LayoutInflater
				.from(context).inflate(R.layout.view_wap_loading, null);
		dialog.setCanceledOnTouchOutside(false);
		// Touch outside and the back key never cancel this dialog.
		dialog.setCancelable(false);
		dialog.setOnCancelListener(this);
		dialog.setContentView(layout);
		messageView = ((TextView) layout
				.findViewById(R.id.mTextViewLoadingMsg));
		dancingImage = (ImageView) layout
				.findViewById(R.id.mImageViewDancing);
		// Captures the layout's own text before any override, so it is kept as defaultMessage.
		defaultMessage = messageView.getText().toString();
		if (message != null)
			messageView.setText(message);
	}

	public final void show() {
		try {
			dialog.show();
			// showing is set only after dialog.show returns; if show throws, it stays false.
			showing = true;
			messageView.setVisibility(View.VISIBLE);
			dancingImage
					.setImageResource(R.drawable.loading_dialog_animation);
			// The cast needs loading_dialog_animation to be an animation drawable; any failure in
			// this block is swallowed by the catch.
			animation = ((AnimationDrawable) dancingImage.getDrawable());
			// The animation start is queued on the view's message queue and runs later, not inside
			// show.
			dancingImage.post(new StartAnimationRunnable(this));
			messageView.post(new ShowLoadingTextRunnable(this));
		} catch (Exception e) {
		}
	}

	public final void dismiss() {
		// State is reset even if the dialog was never shown, so calling dismiss is harmless at any
		// time.
		showing = false;
		messageView.setVisibility(View.INVISIBLE);
		// The image is cleared at once, but the animation field still holds the drawable for the
		// stop runnable.
		dancingImage.setImageDrawable(null);
		dancingImage.post(new StopAnimationRunnable(this));
		// Only a dialog that is showing is dismissed, and errors from dismissing are ignored.
		if (dialog.isShowing())
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		NetworkRequests.cancelRequest(null);
	}
}
