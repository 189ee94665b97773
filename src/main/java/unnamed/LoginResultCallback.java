/*
 * Callback for the login that follows phone registration. It reaches the fragment through
 * PhoneRegCallback and its clickListener. On failure it shows a login-failed toast, but only while
 * that fragment is added. On finish, whether the login succeeded or failed, it closes the
 * fragment's activity if the fragment still has one.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

final class LoginResultCallback extends RequestCallback {
    private PhoneRegCallback callback;

    LoginResultCallback(PhoneRegCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
        // getResources on a fragment that is not added is avoided by this check. Without it, the
        // toast would be attempted on a detached fragment.
        if (this.callback.clickListener.fragment.isAdded()) {
            Toast.makeText(Core.getContext(), this.callback.clickListener.fragment.getResources().getString(R.string.core_login_fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);
        // getActivity can be null once the fragment is detached, and the null check covers that
        // case.
        if (this.callback.clickListener.fragment.getActivity() != null) {
            this.callback.clickListener.fragment.getActivity().finish();
        }
    }
}
