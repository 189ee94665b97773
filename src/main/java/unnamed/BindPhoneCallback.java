package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.BindPhoneActivity;
import com.jalsania.wenta.network.entity.User;
import com.education.b.tools.R;

/**
 * The phone is bound: the signed-in user keeps the number, a toast says so and the screen
 * closes. The tag toasts a failure's detail.
 */
public final class BindPhoneCallback extends ApiCallback {
	private BindPhoneActivity activity;
	private String phone;

	public BindPhoneCallback(BindPhoneActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		User user = UserManager.getInstance().getUser();
		user.phoneNumber = phone;
		UserManager.getInstance().setUser(user);
		Toast.makeText(activity, R.string.text_bind_phone_success, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
