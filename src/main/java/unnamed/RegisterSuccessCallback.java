/*
 * Handles a successful Duoduo registration. It records an analytics event with the time taken,
 * shows the new id in a toast, caches the id and password, and then logs in with them through
 * CommonUtils.login. It passes a LoginCallback built from itself for the rest of that login.
 * Failures are only passed to the base class.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.DuoduoRegFragment;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.RegisterBean;
import com.education.b.tools.R;

public final class RegisterSuccessCallback extends RequestCallback {
    /**
     * Package-visible and final, and this callback is handed to LoginCallback in onSuccess.
     */
    final DuoduoRegFragment fragment;
    private final String password;

    public RegisterSuccessCallback(DuoduoRegFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        super.onSuccess(tag, body, response);
        // Assumes the response is a RegisterBean with a non-null value.
        int duoduoId = ((RegisterBean) response).value.duoduoId;
        // Milliseconds since the last register time, narrowed to int. A gap of 3500 ms is reported
        // as 3500.
        int timeConsume = (int) (System.currentTimeMillis() - DuoduoRegFragment.getLastRegisterTime());
        Analytics.onEvent(this.fragment.getActivity(), "1901", "", timeConsume);
        Toast.makeText(Core.getContext(), this.fragment.getResources().getString(R.string.register_success_msg) + duoduoId, Toast.LENGTH_LONG).show();
        // The new id and the password are stored under these cache keys before the login starts.
        CommonUtils.putCache("cache_n", String.valueOf(duoduoId));
        CommonUtils.putCache("cache_m", this.password);
        // Log in right away with the newly registered account
        CommonUtils.login(String.valueOf(duoduoId), this.password, new LoginCallback(this), true, this.fragment.getActivity());
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
    }
}
