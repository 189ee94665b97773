/*
 * Lists reward amounts (questionWendou) that can be offered on a question, each shown through the
 * text_reward_wendou format. Rows the user's wendou balance cannot cover are disabled. Affordable
 * rows are styled selected or normal from each WendouItem's own flag. Rows use a WendouViewHolder
 * stored in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.education.b.tools.R;

import java.util.List;

public final class WendouAdapter extends BaseAdapter {
    public int selectedWendou = 0;
    /**
     * 列表中的数据
     */
    private List<WendouItem> items;
    /**
     * 上下文
     */
    private Context context;

    public WendouAdapter(final Context context, final List<WendouItem> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 设置视图
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WendouViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_question_wendou, null);

            holder = new WendouViewHolder(this);

            holder.textView = (TextView) convertView.findViewById(R.id.textView_item_question_wendou);
            convertView.setTag(holder);
        } else {
            holder = (WendouViewHolder) convertView.getTag();
        }

        // The item's questionWendou fills the format string; an item worth 20 shows the
        // text_reward_wendou text with 20 in it.
        holder.textView.setText(String.format(this.context.getString(R.string.text_reward_wendou), this.items.get(position).questionWendou));

        // The check is balance ≥ cost: with a balance of 15, a cost of 10 or 15 is enabled and a
        // cost of 20 is disabled.
        if (UserManager.getInstance().getUser().wendou >= this.items.get(position).questionWendou) {
            // 用户文豆足够时才可选择
            convertView.setEnabled(true);
            // The look comes from the item's own selected flag, not from selectedWendou.
            if (this.items.get(position).selected) {

                holder.textView.setTextColor(this.context.getResources().getColor(R.color.white));
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.image_question_wendou_select);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first, or the icon would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.textView.setCompoundDrawables(drawable, null, null, null);
                holder.textView.setBackgroundResource(R.drawable.bg_question_wendou_seleted);
            } else {
                // A color state list lets the enabled, pressed and selected states pick the text
                // color.
                holder.textView.setTextColor(this.context.getResources().getColorStateList(R.color.selector_normal_green_selected_white_unenable_gray));
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.selector_item_question_wendou);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.textView.setCompoundDrawables(drawable, null, null, null);
                holder.textView.setBackgroundResource(R.drawable.selector_background_question_wendou);
            }
        } else {
            // Unaffordable rows are only disabled; their text color, icon and background are not
            // set in this branch.
            convertView.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Returns the list the adapter reads, not a copy, so changes through it show after
     * notifyDataSetChanged.
     */
    public final List<WendouItem> getItems() {
        return this.items;
    }
}
