/*
 * On a successful cancel-collect request for a user question, clears the selected question's
 * hasMarked flag, shows a success toast, posts bus event 24 and then removes that same question
 * from the fragment's list.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.user.collect.UserQaCollectFragment;
import com.education.b.tools.R;

public final class UserQaCancelCallback extends RequestCallback {
    private UserQaCollectFragment fragment;

    public UserQaCancelCallback(UserQaCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        super.onSuccess(tag, body, response);

        // The selected question must still be set when this runs; it is read again for the removal
        // below.
        Question question = UserQaCollectFragment.getSelectedQuestion(fragment);

        question.hasMarked = false;

        String hint = fragment.getString(R.string.text_collect_cancel_success);

        Toast.makeText(fragment.getActivity(), hint, Toast.LENGTH_SHORT).show();

        EventCenter.getInstance().post(new BusEvent(24));

        UserQaCollectFragment.removeItem(fragment, UserQaCollectFragment.getSelectedQuestion(fragment));
    }


}
