/*
 * Supplies the fixed list of share targets for the share screen. The constructor builds five
 * InviteShareItem entries, each pairing a target id with a label and icon. getView binds an
 * entry's icon and label into an item_share row through a ShareAppViewHolder stored as the row's
 * tag. ShareAppItemClickListener reads entries back through getItem and uses each entry's target
 * id as its lookup key.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

public final class ShareAppAdapter extends BaseAdapter {
	private Activity activity;
	private List<InviteShareItem> items;

	public ShareAppAdapter(Activity activity) {
		this.activity = activity;
		// List order is display order. The second argument of each entry is the key the click
		// listener passes to getShareTargets(...).get.
		items = new ArrayList<InviteShareItem>();
		items.add(new InviteShareItem(this, 3, this.activity.getString(R.string.text_qq), R.drawable.image_share_qq_icon));
		items.add(new InviteShareItem(this, 6, this.activity.getString(R.string.text_qzone), R.drawable.image_share_qzone_icon));
		items.add(new InviteShareItem(this, 0, this.activity.getString(R.string.text_wechat_friends), R.drawable.image_share_wechat_friend_icon));
		items.add(new InviteShareItem(this, 4, this.activity.getString(R.string.text_wechat_time_line), R.drawable.image_share_wechat_timeline_icon));
		items.add(new InviteShareItem(this, 1, this.activity.getString(R.string.text_sina_weibo), R.drawable.image_share_sina_weibo_icon));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since the entries never change after construction.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final InviteShareItem shareItem = items.get(position);
		ShareAppViewHolder holder = null;

		// A row is inflated only when none is recycled. A recycled row already carries its holder
		// in the tag, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new ShareAppViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.item_share, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.imageView_app_icon);
			holder.name = (TextView)convertView.findViewById(R.id.textView_app_name);
			convertView.setTag(holder);
		} else {
			holder = (ShareAppViewHolder)convertView.getTag();
		}

		// Icon and label are set on every call because a recycled row may still show another
		// entry.
		holder.icon.setImageDrawable(activity.getResources().getDrawable(shareItem.iconResId));
		holder.name.setText(shareItem.label);
		
		return convertView;
	}
	
}
