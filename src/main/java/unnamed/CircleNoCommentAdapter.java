package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * Adapter that always has exactly one row, the no-comment placeholder.
 */
public final class CircleNoCommentAdapter extends BaseAdapter {
    private Context context;
    private String text;

    public CircleNoCommentAdapter(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    public final int getCount() {
        // This is fixed at one, so the placeholder row appears whatever data exists.
        return 1;
    }

    @Override
    public final Object getItem(int paramInt) {
        return null;
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final void setText2(String paramString) {
        this.text = paramString;
    }

    @Override
    public final View getView(int paramInt, View convertView, ViewGroup parent) {
        View localView = convertView;
        if (localView == null)
            localView = LayoutInflater.from(this.context).inflate(R.layout.view_circle_no_comment, null);
        // With null or empty text the layout's default text stays. A recycled view keeps whatever
        // text it was given before.
        if (!TextUtils.isEmpty(this.text)) {
            TextView localTextView = (TextView) localView.findViewById(R.id.circleNoCommentTextView);
            localTextView.setText(this.text);
        }
        return localView;
    }
}
