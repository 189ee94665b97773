/*
 * Clickable, colored span for a quoted comment inside a circle detail item. A click looks up the
 * quote listener of the detail view and passes it the quoted comment's id, doing nothing when no
 * listener is set; the text color is read from resources on every call.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.detail.CircleDetailItemView;
import com.jalsania.wenta.network.entity.CircleComment;
import com.education.b.tools.R;

public final class CircleQuoteClickListener extends ColoredClickableSpan {
    private final CircleComment comment;
    private CircleDetailItemView detailView;

    public CircleQuoteClickListener(final CircleDetailItemView detailView,
            final CircleComment comment) {
        this.detailView = detailView;
        this.comment = comment;
    }

    @Override
    public final void onClick(final View v) {
        if (CircleDetailItemView.getQuoteListener(detailView) != null) {
            CircleDetailItemView.getQuoteListener(detailView).onQuoteClick(comment.quotedCmmId);
        }
    }

    @Override
    public final int getTextColor() {
        return detailView.getContext().getResources().getColor(R.color.green_light);
    }
}
