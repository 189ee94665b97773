/*
 * Adapter that lists related users with name, title, level and avatar on the followed-user row
 * layout, using a view holder cached in each row's tag. Every row reports the same view type, the
 * one fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.UserRelationShip;
import com.education.b.tools.R;

import java.util.ArrayList;

public final class UserRelationAdapter extends BaseAdapter {
    private Context context;

    /**
     * Must be 0 or 1, since getViewTypeCount returns 2 and list views expect each type to be below
     * that count.
     */
    private int viewType = 0;

    private ArrayList<UserRelationShip> items;

    public UserRelationAdapter(Context context, int viewType, ArrayList<UserRelationShip> items) {
        this.context = context;

        this.viewType = viewType;

        this.items = items;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Ignores position: the type chosen in the constructor applies to all rows, and it does
        // not change which layout getView inflates.
        return viewType;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the user.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserRelationShip item = items.get(position);

        FollowedItemViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(R.layout.item_followed, null);

            holder = new FollowedItemViewHolder(this);

            holder.nameText = (TextView) convertView.findViewById(R.id.textView_item_followed_name);

            holder.avatarImage = (ImageView) convertView.findViewById(R.id.imageView_item_followed_avatar);

            holder.levelText = (TextView) convertView.findViewById(R.id.textView_item_followed_level);

            holder.titleText = (TextView) convertView.findViewById(R.id.textView_item_followed_title);

            convertView.setTag(holder);

        } else {

            holder = (FollowedItemViewHolder) convertView.getTag();
        }

        holder.nameText.setText(item.getName());

        holder.titleText.setText(item.getTitle());

        // Fills the at_level format string with the user's level.
        holder.levelText.setText(String.format(context.getResources()

                .getString(R.string.at_level), item.getLv()));

        // A null or empty picture URL shows the default avatar, which also clears an image left on
        // a recycled row.
        if (item.getPicUrl() != null && item.getPicUrl().length() > 0)

            ImageDisplayHelper.display(item.getPicUrl(), holder.avatarImage);

        else
            holder.avatarImage.setImageResource(R.drawable.image_default_avatar);

        return convertView;
    }

}
