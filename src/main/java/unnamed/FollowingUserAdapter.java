/*
 * List adapter for users being followed, with an unfollow link in each row. getView binds name,
 * title, level and avatar through a cached view holder, and each bind attaches an unfollow
 * listener that carries the row position. unfollow(position) sends the unfollow request for that
 * row's user, and UnfollowCallback handles the response.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.UserRelationShip;
import com.education.b.tools.R;

import java.util.List;

public final class FollowingUserAdapter extends BaseAdapter implements UnfollowListener {
    Activity activity;

    List<UserRelationShip> users;

    public FollowingUserAdapter(Activity activity, List<UserRelationShip> users) {
        this.activity = activity;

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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserRelationShip user = users.get(position);

        FollowingViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);

            convertView = inflater.inflate(R.layout.item_following, null);

            holder = new FollowingViewHolder(this);

            holder.nameText = (TextView) convertView.findViewById(R.id.textView_item_following_name);

            holder.levelText = (TextView) convertView.findViewById(R.id.textView_item_following_level);

            holder.titleText = (TextView) convertView.findViewById(R.id.textView_item_following_title);

            holder.unfollowText = (TextView) convertView.findViewById(R.id.textView_item_following_unfollow);

            holder.avatarImage = (ImageView) convertView.findViewById(R.id.imageView_item_following__avatar);

            convertView.setTag(holder);

        } else {

            holder = (FollowingViewHolder) convertView.getTag();
        }

        holder.nameText.setText(user.getName());

        holder.titleText.setText(user.getTitle());

        holder.levelText.setText(String.format(activity.getResources()

                .getString(R.string.at_level), user.getLv()));

        // A null or empty URL shows the default avatar, which also replaces any image left from a
        // recycled row.
        if (user.getPicUrl() != null && user.getPicUrl().length() > 0)

            ImageDisplayHelper.display(user.getPicUrl(), holder.avatarImage);

        else
            holder.avatarImage.setImageResource(R.drawable.image_default_avatar);

        // A new listener is set on every bind because a recycled row's old listener holds a stale
        // position.
        holder.unfollowText.setOnClickListener(new UnfollowClickListener(this, position));

        CommonUtils.showAvatar(users.get(position).userId, activity, convertView, true);

        return convertView;
    }

    /**
     * Reads users.get(position) when sending, so the list must not shift between the click and
     * this call.
     */
    @Override
    public final void unfollow(int position) {
        // The request carries the tag "NET_TAG_UNFOLLOWING" and a null third argument.
        FeedbackRequest request = new FeedbackRequest("NET_TAG_UNFOLLOWING", activity, null);

        // Stores the position as request data in decimal form, so row 3 becomes "3" and travels
        // with the request.
        request.setData(String.valueOf(position));

        // The request parameter is the id of the user in that row.
        NetworkRequests.sendRequest(request, new UnfollowCallback(this), users.get(position).getUserId());
    }

}
