package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.JifenBean;
import com.education.b.tools.R;

final class AdoptSuccessCallback extends RequestCallback {
    private AdoptController owner;

    AdoptSuccessCallback(AdoptController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(XNetTag xNetTag, String str, ResponseBean responseBean) {
        super.onResponse(xNetTag, str, responseBean);
        // Only a JifenBean carries the awarded points. Other responses skip the toast but still
        // reach the controller hook below.
        if (responseBean instanceof JifenBean) {
            JifenBean jifenBean = (JifenBean) responseBean;
            Toast.makeText(Core.getContext(), this.owner.activity.getHostContext().getResources().getString(R.string.text_exprerence_increase_by_adopt, Integer.valueOf(jifenBean.value.awardJiFen)),
                    0).show();
        }
        AdoptController.notifyAdopted(this.owner);
    }
}
