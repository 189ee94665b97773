/*
 * List adapter that shows one row per followed user: name, title, level and avatar. Recycled rows
 * are reused through a view holder stored as the row's tag. A row is inflated once and its child
 * views are cached in the holder, and then every bind refreshes all fields from the user at that
 * position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.UserRelationShip;
import com.education.b.tools.R;

import java.util.List;

public final class FollowedUserAdapter extends BaseAdapter {
    private Context context;

    private List<UserRelationShip> users;

    public FollowedUserAdapter(Context context, List<UserRelationShip> users) {
        this.context = context;

        this.users = users;
    }

    @Override
    public final int getCount() {
        return users.size();
    }

    @Override
    public final Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserRelationShip user = users.get(position);

        FollowedViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(R.layout.item_followed, null);

            holder = new FollowedViewHolder(this);

            holder.nameText = (TextView) convertView.findViewById(R.id.textView_item_followed_name);

            holder.avatarImage = (ImageView) convertView.findViewById(R.id.imageView_item_followed_avatar);

            holder.levelText = (TextView) convertView.findViewById(R.id.textView_item_followed_level);

            holder.titleText = (TextView) convertView.findViewById(R.id.textView_item_followed_title);

            convertView.setTag(holder);

        } else {

            holder = (FollowedViewHolder) convertView.getTag();
        }

        holder.nameText.setText(user.getName());

        holder.titleText.setText(user.getTitle());

        // The at_level resource is a format string that is filled with the user's level value.
        holder.levelText.setText(String.format(context.getResources()

                .getString(R.string.at_level), user.getLv()));

        // A null or empty picture URL falls back to the default avatar; setting it explicitly also
        // clears any image left on a recycled row.
        if (user.getPicUrl() != null && user.getPicUrl().length() > 0)

            ImageDisplayHelper.display(user.getPicUrl(), holder.avatarImage);

        else
            holder.avatarImage.setImageResource(R.drawable.image_default_avatar);

        // Casts the context to Activity, so this adapter must be built with an Activity.
        CommonUtils.showAvatar(users.get(position).userId, (Activity) context, convertView, true);

        return convertView;
    }

}
