package com.jalsania.wenta.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.VirtualItem;
import com.education.b.tools.R;

import unnamed.BubbleImageUtil;
import unnamed.ImageDisplayHelper;
import unnamed.UserManager;
import unnamed.VirtualItemClickListener;

/**
 * A cell of the user's virtual items: a super card with the count held, or a chat bubble, marked
 * when it is the one in use. A tap opens the item's detail.
 */
public class VirtualItemsView extends LinearLayout {
	public VirtualItem item;

	public VirtualItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOnClickListener(new VirtualItemClickListener(this));
	}

	public void setWendouItem(VirtualItem item) {
		this.item = item;
		showItem(this, item);
	}

	/**
	 * Fills the icon, name and count views under view: the same ids serve the cells and the
	 * detail.
	 */
	public static void showItem(LinearLayout view, VirtualItem item) {
		ImageView iconView = (ImageView) view.findViewById(R.id.imageView_my_items_icon);
		if (item.getItemTypeId() == 3) {
			iconView.setImageResource(R.drawable.image_item_super_card);
		} else {
			ImageDisplayHelper.display(BubbleImageUtil.rightBubbleUrl(item.getItemId()), iconView);
		}
		((TextView) view.findViewById(R.id.textView_my_items_name)).setText(item.name);
		String count = "";
		if (item.getItemTypeId() == 3) {
			count = view.getContext().getString(R.string.text_my_items_count, item.count);
		} else if (item.getItemId() == UserManager.getInstance().getUser().qiPaoId) {
			count = view.getContext().getString(R.string.text_my_items_in_use);
		}
		((TextView) view.findViewById(R.id.textView_my_items_count)).setText(count);
	}
}
