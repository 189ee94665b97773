/*
 * Applies the UI updates of a DSRefreshListView on the handler's thread, chosen by message.what.
 * Code 0 moves the header to the pull offset, 1 sets state 3 and sets the header offset to the
 * header height, and 2 and 3 reset the state to 0. Codes 4 and 5 step the arrow rotation, and 6
 * updates the footer after a load-more. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.education.b.tools.R;

public final class RefreshHandler extends Handler
{
    private DSRefreshListView listView;

    public RefreshHandler(DSRefreshListView listView)
    {
        this.listView = listView;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            DSRefreshListView.setHeaderOffset(this.listView, (int)DSRefreshListView.getPullOffset(this.listView));
            return;
        case 1:
            this.listView.setState(3);
            DSRefreshListView.setHeaderOffset(this.listView, DSRefreshListView.getHeaderHeight(this.listView));
            return;
        case 2:
            this.listView.setState(0);
            return;
        case 3:
            this.listView.setState(0);
            return;
        case 4:
            // Each step turns the arrow back by step x 0.6 degrees, clamped at 0: an arrowDegree
            // of 10 with a step of 20 gives 10 - 12 = -2, shown as 0.
            long stepBack = this.listView.getAnimationStep();
            float degreeBack = this.listView.arrowDegree - ((float)stepBack * 0.6F);
            if (degreeBack < 0.0F)
                degreeBack = 0.0F;
            this.listView.rotateArrow(degreeBack);
            return;
        case 5:
            long stepForward = this.listView.getAnimationStep();
            // Forward rotation is clamped at 180: 175 plus a step of 20 x 0.6 gives 187, shown as
            // 180.
            float degreeForward = this.listView.arrowDegree + ((float)stepForward * 0.6F);
            if (degreeForward > 180.0F)
                degreeForward = 180.0F;
            this.listView.rotateArrow(degreeForward);
            return;
        case 6:
            // Footer text priority: the more-items text when more exist, otherwise the custom hint
            // if one is set, otherwise the no-more text.
            if (DSRefreshListView.hasMore(this.listView))
                DSRefreshListView.getFooterTextView(this.listView).setText(R.string.text_list_footer_more);
            else if (DSRefreshListView.hasFooterHint(this.listView))
                DSRefreshListView.getFooterTextView(this.listView).setText(DSRefreshListView.getFooterHint(this.listView));
            else
                DSRefreshListView.getFooterTextView(this.listView).setText(R.string.text_list_footer_no_more);
            // The loading flag is cleared after the footer is updated.
            DSRefreshListView.getFooterProgressView(this.listView).setVisibility(View.GONE);
            DSRefreshListView.setLoadingMore(this.listView, false);
            return;
        default:
            return;
        }
    }
}
