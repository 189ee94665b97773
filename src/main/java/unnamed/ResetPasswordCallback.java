package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.FindPasswordActivity;
import com.education.b.tools.R;

/**
 * The new password is set: say so and close the screen. The tag toasts a failure's detail.
 */
public final class ResetPasswordCallback extends ApiCallback {
	private FindPasswordActivity activity;

	public ResetPasswordCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		Toast.makeText(activity, R.string.text_find_password_success, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
