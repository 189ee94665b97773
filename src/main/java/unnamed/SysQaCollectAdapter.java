/*
 * Adapter for saved system questions, each row showing grade and course plus the formatted
 * question, with an optional placeholder row when the list is empty. Type 1 rows, used when the
 * list is null or empty, show a DSNothingView hint. Type 0 rows bind through a cached view holder
 * and attach a per-position listener to the grade area.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.SysQaBean;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.jalsania.wenta.util.widget.DSNothingView;
import com.education.b.tools.R;

import java.util.List;

public final class SysQaCollectAdapter extends BaseAdapter {
    private Context context;

    private List<SysQaBean> items;

    AnswerActionListener listener;

    private boolean emptyPlaceholderEnabled = false;

    public SysQaCollectAdapter(Context context, List<SysQaBean> items, AnswerActionListener listener) {

        this.context = context;

        this.items = items;

        this.listener = listener;
    }

    public final void enableEmptyPlaceholder(boolean enable) {
        emptyPlaceholderEnabled = enable;
    }

    @Override
    public final int getCount() {
        int count;

        // With the placeholder on, a null or empty list counts as one row; with it off, items must
        // not be null. For example, with the flag on and 0 items the count is 1, and with the flag
        // off it is 0.
        if (emptyPlaceholderEnabled) {

            count = items == null ? 1 : items.size();

            count = count == 0 ? 1 : count;
        } else {
            count = items.size();
        }

        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null when the list is null; otherwise the bean at that position.
        return items == null ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Decided by list emptiness alone, so the placeholder type covers the whole list at once.
        return items == null || items.size() == 0 ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = null;

        switch (getItemViewType(position)) {
            case 0:

                SysQaBean bean = items.get(position);

                SysQaViewHolder holder;

                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_sysqa_collect, null);

                    holder = new SysQaViewHolder(this);

                    holder.gradeText = (TextView) view.findViewById(R.id.textView_item_sysqa_grade);

                    holder.contentView = (FormulaView) view.findViewById(R.id.formulaView_item_sysqa_content);

                    view.findViewById(R.id.pull_down_menu);

                    holder.gradeLayout = view.findViewById(R.id.gradeLinearLayout);

                    view.setTag(holder);
                } else {
                    holder = (SysQaViewHolder) convertView.getTag();

                    view = convertView;
                }

                // Joins grade and course with one space, so "Grade 7" and "Math" give "Grade 7
                // Math".
                String gradeText = bean.gradeName + " " + bean.courseName;

                holder.gradeText.setText(gradeText);

                // The raw question text is converted by CommonUtils.toFormulaText before it goes
                // to the formula view.
                String contentString = CommonUtils.toFormulaText(bean.question);

                holder.contentView.setContent(contentString);

                // Replaced on every bind so that a recycled row's listener never points at an old
                // position.
                holder.gradeLayout.setOnClickListener(new GradeClickListener(this, position));

                break;

            default:
                if (convertView == null) {
                    DSNothingView nothingView = new DSNothingView(context);

                    view = nothingView;

                    nothingView.setText(context.getResources()

                            .getString(R.string.text_hint_sysqa_collect_empty));
                } else {
                    // A recycled type-1 view already holds the hint text, so it is reused
                    // unchanged.
                    view = convertView;
                }
                break;
        }

        return view;
    }
}
