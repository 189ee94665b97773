/*
 * Base list adapter for filter options. It keeps a list of items and leaves each row's text and
 * selected state to subclasses through getItemText and isItemSelected. Rows come from one layout,
 * are cached through the view tag, and are styled by bindText with the shared text size. Until
 * showContent runs, getView returns the header field, which is only assigned inside showContent;
 * that call then redraws the list through notifyDataSetChanged.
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

import java.util.List;

public abstract class FilterListAdapter<T> extends BaseAdapter {
    /**
     * Subclasses read this filter; the adapter itself only stores it.
     */
    protected QuestionFilter filter;

    private Context context;
    private float textSize;
    private View headerView;
    protected List<T> items;
    /**
     * Set by showContent and never cleared; it decides whether getView binds rows at all.
     */
    private boolean contentReady;

    public FilterListAdapter(Context context, QuestionFilter filter) {
        super();
        this.textSize = 16F;
        this.contentReady = false;

        this.context = context;
        this.filter = filter;
    }

    public void showContent() {
        contentReady = true;
        headerView = LayoutInflater.from(context).inflate(R.layout.item_filter_together_content, null);

        this.notifyDataSetChanged();
    }

    public int getCount() {
        // Null items count as empty, so the list shows no rows until a subclass assigns items.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        T item;
        // Any position outside 0..size-1 yields null rather than throwing; with three items,
        // position 3 or -1 returns null.
        if (getCount() == 0 || position < 0 || position > items.size() - 1) {
            item = null;
        } else {
            item = items.get(position);
        }

        return item;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public final float getTextSize() {
        return textSize;
    }

    protected abstract boolean isItemSelected(int position);

    protected abstract String getItemText(int position);

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (!contentReady) {
            view = headerView;
        } else {
            FilterItemHolder holder;
            String text;
            boolean selected;
            // A row is only built and bound when the position equals the number of children the
            // parent already holds; every other position gets the shared header view.
            if (position != parent.getChildCount()) {
                view = headerView;
            } else {
                // A recycled view is reused only if its tag holds a holder; otherwise a fresh row
                // is inflated and its holder is stored in the tag for next time.
                if (convertView != null && convertView.getTag() != null) {
                    holder = ((FilterItemHolder) convertView.getTag());
                } else {
                    holder = new FilterItemHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_together_content, null);
                    holder.textView = (TextView) convertView.findViewById(R.id.item_filter_together_content_view);
                    convertView.setTag(holder);
                }

                text = this.getItemText(position);
                selected = this.isItemSelected(position);
                this.bindText(holder.textView, text, selected);
                view = convertView;
            }
        }

        return view;
    }

    private void bindText(TextView textView, String text, boolean selected) {
        // Empty or null text keeps whatever text the view already had, while size and selected
        // state are still applied.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        textView.setTextSize(textSize);
        textView.setSelected(selected);
    }

    /**
     * Passing empty text keeps the header's own label and forces the selected look at the current
     * text size.
     */
    public final void bindHeader(View headerView) {
        this.bindText(((TextView) headerView.findViewById(R.id.item_filter_together_content_view)), "", true);
    }
}
