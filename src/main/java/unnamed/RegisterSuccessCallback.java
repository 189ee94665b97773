package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.DuoduoRegFragment;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.RegisterBean;
import com.education.b.tools.R;

public final class RegisterSuccessCallback extends RequestCallback {
    final DuoduoRegFragment fragment;
    private final String password;

    public RegisterSuccessCallback(DuoduoRegFragment duoduoRegFragment, String str) {
        this.fragment = duoduoRegFragment;
        this.password = str;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String str, XNetResponse xNetResponse) {
        super.onSuccess(xNetTag, str, xNetResponse);
        int i = ((RegisterBean) xNetResponse).value.duoduoId;
        int currentTimeMillis = (int) (System.currentTimeMillis() - DuoduoRegFragment.getLastRegisterTime());
        Analytics.onEvent(this.fragment.getActivity(), "1901", "", currentTimeMillis);
        Toast.makeText(Core.getContext(), this.fragment.getResources().getString(R.string.register_success_msg) + i, 1).show();
        CommonUtils.putCache("cache_n", String.valueOf(i));
        CommonUtils.putCache("cache_m", this.password);
        // Log in right away with the newly registered account
        CommonUtils.login(String.valueOf(i), this.password, new LoginCallback(this), true, this.fragment.getActivity());
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable th) {
        super.onFailure(xNetTag, th);
    }
}
