package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * A request the user waits for: a loading dialog with the message shows while it runs, and a
 * failure's message is toasted.
 */
public class FeedbackRequest extends XNetTag implements ProgressTag, ErrorMessageTag, FailureNotifyTag {
	private final Context context;
	private final String message;
	private LoadingDialog dialog;

	public FeedbackRequest(String name, Context context, String message) {
		super(name);
		this.context = context;
		this.message = message;
	}

	/**
	 * message is a string resource.
	 */
	public FeedbackRequest(String name, Context context, int message) {
		this(name, context, context.getString(message));
	}

	@Override
	public void onRequestStart(Handler handler) {
		// Called on the network thread, so the dialog is made on the handler's.
		handler.post(() -> {
			dialog = new LoadingDialog(context, message);
			dialog.show();
		});
	}

	@Override
	public void onRequestSuccess(Handler handler) {
		handler.post(this::dismiss);
	}

	@Override
	public void onRequestFailure() {
		dismiss();
	}

	private void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void showError(Handler handler, String error) {
		handler.post(() -> Toast.makeText(context, error, Toast.LENGTH_SHORT).show());
	}
}
