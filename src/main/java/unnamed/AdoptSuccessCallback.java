/*
 * Handles the server reply to an adopt request. After the base callback runs, a reply that is a
 * JifenBean shows a short toast with its awardJiFen value. The owning AdoptController is then
 * notified whether or not such a bean arrived.
 */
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
    public final void onResponse(XNetTag tag, String body, ResponseBean response) {
        super.onResponse(tag, body, response);
        if (response instanceof JifenBean) {
            JifenBean jifenBean = (JifenBean) response;
            Toast.makeText(Core.getContext(), this.owner.activity.getHostContext().getResources().getString(R.string.text_exprerence_increase_by_adopt, Integer.valueOf(jifenBean.value.awardJiFen)),
                    Toast.LENGTH_SHORT).show();
        }
        AdoptController.notifyAdopted(this.owner);
    }
}
