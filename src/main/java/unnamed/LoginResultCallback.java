package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

final class LoginResultCallback extends RequestCallback {
    private PhoneRegCallback callback;

    LoginResultCallback(PhoneRegCallback l) {
        super();
        this.callback = l;
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable th) {
        super.onFailure(xNetTag, th);
        if (this.callback.outer.fragment.isAdded()) {
            Toast.makeText(Core.getContext(), this.callback.outer.fragment.getResources().getString(R.string.core_login_fail), 1).show();
        }
    }

    @Override
    public final void onFinish(XNetTag xNetTag) {
        super.onFinish(xNetTag);
        if (this.callback.outer.fragment.getActivity() != null) {
            this.callback.outer.fragment.getActivity().finish();
        }
    }
}
