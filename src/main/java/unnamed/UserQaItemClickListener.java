/*
 * Opens the cancel-collect popup for a clicked saved user question, once header rows are
 * subtracted from the position and a network connection is confirmed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.user.collect.UserQaCollectFragment;
import com.education.b.tools.R;

public final class UserQaItemClickListener implements AdapterView.OnItemClickListener {
    private UserQaCollectFragment fragment;

    public UserQaItemClickListener(UserQaCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int startIndex = fragment.listView.getHeaderViewsCount();

        // With 2 header views, a click at position 2 maps to item index 0.
        position -= startIndex;

        // Positions outside the item list, such as headers or footers, are ignored without
        // feedback.
        if ((position >= 0) && (position < fragment.items.size())) {
            if (!NetworkRequests.isConnected()) {
                Toast.makeText(fragment.getActivity(), R.string.text_network_error, Toast.LENGTH_SHORT)

                        .show();
            } else {
                Question question = fragment.items.get(position);

                UserQaCollectFragment.showCancelCollectPopup(fragment, question);
            }
        }
    }
}
