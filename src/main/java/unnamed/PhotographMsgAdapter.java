/*
 * Lists photo-search messages, one row each with the image, the submit time and whether a result
 * was found. Rows reuse a PhotographMsgHolder kept in the view tag, and the image comes from
 * Universal Image Loader at the URL that ImageDisplayHelper.resolveUrl builds.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.PhotographMsg;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class PhotographMsgAdapter extends BaseAdapter {
	private List<PhotographMsg> photographMsgs;
	
	public PhotographMsgAdapter(final List<PhotographMsg> photographMsgs) {
		this.photographMsgs = photographMsgs;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return (null == photographMsgs) ? 0 : photographMsgs.size();
	}

	@Override
	public final Object getItem(int position) {
		return photographMsgs.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id keeps pointing to the same message only while
		// the list's order stays the same.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PhotographMsgHolder holder;
		// Views are looked up once for each inflated row; a recycled row takes its holder from the
		// tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_message_ocr, null);
			holder = new PhotographMsgHolder(this);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.textView_item_msg_ocr_content);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.textView_item_msg_ocr_time);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView_item_msg_ocr);
			convertView.setTag(holder);
		} else {
			holder = (PhotographMsgHolder) convertView.getTag();
		}
		
		PhotographMsg msg = photographMsgs.get(position);
		// An image load is started only when the message has an image URL; a row without one shows
		// none, not the picture of the row it was recycled from.
		if(!TextUtils.isEmpty(msg.imgUrl)) {
			ImageLoader.getInstance().displayImage(ImageDisplayHelper.resolveUrl(msg.imgUrl, 1, true),
					holder.imageView);
		} else {
			holder.imageView.setImageDrawable(null);
		}
		holder.timeText.setText(msg.submitTimeString);

		// rcmmSuccess picks the has-result text or the no-result text; both are read from
		// resources on every bind.
		if(msg.rcmmSuccess) {
			holder.contentText.setText(Core.getContext().getString(R.string.ocr_msg_has_result));
		}
		else {
			holder.contentText.setText(Core.getContext().getString(R.string.ocr_msg_no_result));
		}
		
		return convertView;
	}

}
