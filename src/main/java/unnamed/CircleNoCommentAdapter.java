/*
 * Adapter with exactly one row, inflated from view_circle_no_comment, whose text view shows the
 * text given to setText.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.education.b.tools.R;

public final class CircleNoCommentAdapter extends BaseAdapter {
    private Context context;
    private String text;

    public CircleNoCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object getItem(int position) {
        // The single row carries no data item.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = LayoutInflater.from(this.context).inflate(R.layout.view_circle_no_comment, null);
        // Null or empty text leaves whatever the view already shows, which for a reused view may
        // be text set earlier. setText doesn't call notifyDataSetChanged, so a caller must do that
        // to redraw.
        if (!TextUtils.isEmpty(this.text)) {
            ((TextView) view.findViewById(R.id.circleNoCommentTextView)).setText(this.text);
        }
        return view;
    }
}
