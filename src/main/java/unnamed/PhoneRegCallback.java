/*
 * Handles a successful phone registration response. It reports elapsed time to Analytics, shows
 * the new id, and caches the id and a hash of the password. It then closes the screen and logs in
 * with the new id and the MD5 password given at construction.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.PhoneRegFragment;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.RegisterBean;
import com.education.b.tools.R;

final class PhoneRegCallback extends ApiCallback {
	final PhoneRegClickListener clickListener;

	private final String passwordMd5;
	private final String password;

	PhoneRegCallback(PhoneRegClickListener clickListener, String password, String passwordMd5) {
		this.clickListener = clickListener;
		this.password = password;
		this.passwordMd5 = passwordMd5;
	}

	@Override
	public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
		final int duoduoId = ((RegisterBean) response).value.duoduoId;
		// Milliseconds since the send time that PhoneRegClickListener stored on commit, narrowed
		// to int for the event; for example, 2500 ms is sent as 2500.
		int timeConsume = (int) (System.currentTimeMillis() - PhoneRegFragment.getLastSendTime(clickListener.fragment));
		Analytics.onEvent(clickListener.fragment.getActivity(), "1901", "", timeConsume);
		Toast.makeText(Core.getContext(),
				clickListener.fragment.getResources().getString(R.string.register_success_msg) + duoduoId,
				Toast.LENGTH_LONG).show();
		AppStats.onRegisterSuccess();
		CommonUtils.putCache("cache_n", String.valueOf(duoduoId));
		// cache_m holds an MD5 of the plain password, while the login below uses the passwordMd5
		// passed in.
		CommonUtils.putCache("cache_m", CommonUtils.md5(password));
		// 关闭当前Activity
		clickListener.fragment.getActivity().finish();

		// 注册成功后登录
		CommonUtils.login(String.valueOf(duoduoId), passwordMd5, new LoginResultCallback(this), true, clickListener.fragment.getActivity());
		// The base success handling runs last, after finish and the login request have been
		// issued.
		super.onSuccess(tag, body, response);
	}

	@Override
	public void onFailure(XNetTag tag, Throwable e) {
		super.onFailure(tag, e);
	}
}
