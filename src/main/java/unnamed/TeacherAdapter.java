/*
 * Binds a list of TeacherInfo to item_teacher rows using a view holder. A new row inflates the
 * layout, finds its four child views and stores them in a TeacherViewHolder set as the view's tag.
 * A recycled row takes the holder back from its tag. Each bind sets the icon through
 * ImageDisplayHelper from headIconUrl, plus the name and both intro texts.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.TeacherInfo;
import com.education.b.tools.R;

import java.util.List;

public final class TeacherAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherInfo> teachers;

    public TeacherAdapter(final Context context, final List<TeacherInfo> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public final int getCount() {
        // The count and items are read from the list each time, so the list must not be null.
        return teachers.size();
    }

    @Override
    public final Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TeacherViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher, null);
            holder = new TeacherViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView_item_teacher_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.textView_item_teacher_name);
            holder.introView = (TextView) convertView.findViewById(R.id.textView_item_teacher_intro);
            holder.introDetailView = (TextView) convertView.findViewById(R.id.textView_item_teacher_intro_detail);
            // The holder is kept in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (TeacherViewHolder) convertView.getTag();
        }

        TeacherInfo info = teachers.get(position);
        ImageDisplayHelper.display(info.headIconUrl, 0, holder.iconView);
        holder.nameView.setText(info.name);
        holder.introView.setText(info.intro);
        holder.introDetailView.setText(info.introDetail);
        return convertView;
    }
}
