/*
 * On a successful cancel-collect request, calls the base handler, shows a success toast, posts bus
 * event 24 and finally removes the fragment's selected bean from its list; the removal reads the
 * selection at that moment, so it must still be set.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.user.collect.SysQaCollectFragment;
import com.education.b.tools.R;

public final class SysQaCancelCallback extends RequestCallback {
    private SysQaCollectFragment fragment;

    public SysQaCancelCallback(SysQaCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(XNetTag tag, String identifier, XNetResponse response) {
        super.onSuccess(tag, identifier, response);

        String hint = fragment.getString(R.string.text_collect_cancel_success);

        Toast.makeText(fragment.getActivity(), hint, Toast.LENGTH_SHORT).show();

        EventCenter.getInstance().post(new BusEvent(24));

        SysQaCollectFragment.removeItem(fragment, SysQaCollectFragment.getSelectedBean(fragment));
    }
}
