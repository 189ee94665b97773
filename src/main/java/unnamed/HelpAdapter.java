/*
 * Drives a ten-row accordion list of help topics, where each row has a tappable title and a
 * content area that opens under it. getView builds each row once, fills its title and content by
 * position, folds the content away unless the row is the selected one, and keeps the view in
 * itemViews so later calls return the same object. Title clicks reach onClick, which closes the
 * open row and opens the clicked one through animateItem. selectedPosition and animating are
 * shared by these paths, and animating makes onClick drop clicks until it is cleared after the
 * delay that animateItem posts.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;

/**
 * 帮助中心Adapter
 */
public final class HelpAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Marker for no open row. onClick stores it after closing the open row, and animateItem
	 * ignores it.
	 */
	private static int NO_SELECTION = -1;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Position of the open row, or NO_SELECTION; no row is open at the start.
	 */
	private int selectedPosition;
	private ListView listView;
	private View[] itemViews;// 缓存每一项的视图
	private View[] titleViews;// 存储标题视图，用于绑定监听器
	/**
	 * Set by animateItem while an animation runs, and onClick drops clicks while it is true. In
	 * this class it is cleared only here in the constructor.
	 */
	boolean animating;

	public HelpAdapter(Context context, ListView listView) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.selectedPosition = NO_SELECTION;
		this.listView = listView;
		// Both arrays match getCount's 10, so only positions 0 to 9 fit.
		itemViews = new View[10];
		titleViews = new View[10];
		animating = false;
	}

	@Override
	public int getCount() {
		// Fixed row count; the switch cases in getView cover exactly positions 0 to 9.
		return 10;
	}

	@Override
	public Object getItem(int position) {
		// There are no backing data objects: rows are built from string and drawable resources in
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		TextView textView_title;
		ImageView imageView_content0, imageView_content1;
		TextView textView_content0, textView_content1;

		// 已缓存则直接复用，否则创建新的view
		if (itemViews[position] != null) {
			view = itemViews[position];
		} else {
			view = inflater.inflate(R.layout.item_setting_help_title_and_content, null);
			textView_title = (TextView)view.findViewById(R.id.textView_item_setting_help_detail_title);// 标题
			imageView_content0 = (ImageView)view.findViewById(R.id.imageView_setting_help_detail_content0);// 内容图标
			textView_content0 = (TextView)view.findViewById(R.id.textView_setting_help_detail_content0);// 内容文字
			imageView_content1 = (ImageView)view.findViewById(R.id.imageView_setting_help_detail_content1);
			textView_content1 = (TextView)view.findViewById(R.id.textView_setting_help_detail_content1);

			// 标题
			switch (position) {
			case 0:
				textView_title.setText(context.getString(R.string.help_ask));
				break;
			case 1:
				textView_title.setText(context.getString(R.string.help_ask_again));
				break;
			case 2:
				textView_title.setText(context.getString(R.string.help_reward));
				break;
			case 3:
				textView_title.setText(context.getString(R.string.help_answer));
				break;
			case 4:
				textView_title.setText(context.getString(R.string.help_wendou));
				break;
			case 5:
				textView_title.setText(context.getString(R.string.help_examine));
				break;
			case 6:
				textView_title.setText(context.getString(R.string.help_store));
				break;
			case 7:
				textView_title.setText(context.getString(R.string.help_cheat));
				break;
			case 8:
				textView_title.setText(context.getString(R.string.help_tel));
				break;
			case 9:
				textView_title.setText(context.getString(R.string.help_qq));
				break;
			default:
				break;
			}

			// 内容图标和文字
			switch (position) {
			case 0:
				imageView_content0.setVisibility(View.VISIBLE);
				imageView_content1.setVisibility(View.VISIBLE);
				imageView_content0.setImageResource(R.drawable.help_ask);
				imageView_content1.setImageResource(R.drawable.help_ask_2);
				textView_content0.setText(context.getString(R.string.help_ask_text));
				textView_content1.setText(context.getString(R.string.help_ask_text_2));
				break;
			case 1:
				imageView_content0.setVisibility(View.VISIBLE);
				imageView_content0.setImageResource(R.drawable.help_ask_again);
				textView_content0.setText(context.getString(R.string.help_ask_again_text));
				break;
			case 2:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_reward_text));
				break;
			case 3:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_answer_text));
				break;
			case 4:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_wendou_text));
				break;
			case 5:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_examine_text));
				break;
			case 6:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_store_text));
				break;
			case 7:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_cheat_text));
				break;
			case 8:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_tel_text));
				break;
			case 9:
				imageView_content0.setVisibility(View.GONE);
				textView_content0.setText(context.getString(R.string.help_qq_text));
				break;
			default:
				break;
			}

			// Hides the second image and text pair on every row except position 0, which is the
			// only case that fills them.
			if (position != 0) {
				imageView_content1.setVisibility(View.GONE);
				textView_content1.setVisibility(View.GONE);
			}

			// 收起内容
			View layout_expand = view.findViewById(R.id.linearLayout_item_setting_help_detail_expand);
			// This runs only when the row is first built, so a row created while selected starts
			// open; later changes go through animateItem.
			if (position != selectedPosition) {
				// Width is capped at the list width and height is unspecified, so the measured
				// height is the full content height. For example, content 120 px high gives a
				// bottom margin of -120, cancelling the area's height in the LinearLayout.
				layout_expand.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				// 通过负的底部外边距把内容区域隐藏起来
				((LinearLayout.LayoutParams)layout_expand.getLayoutParams()).bottomMargin = -1 * layout_expand.getMeasuredHeight();
				layout_expand.setVisibility(View.GONE);
			}

			// Caching both views lets animateItem find a row by index later, and the title's tag
			// carries the position back to onClick.
			itemViews[position] = view;
			titleViews[position] = textView_title;

			titleViews[position].setOnClickListener(this);
			titleViews[position].setTag(position);
		}

		return view;
	}

	@Override
	public void onClick(View view) {
		// 动画进行中时忽略点击
		if (!animating) {
			// Equal positions mean the open row was clicked again, so it just closes and the
			// selection resets. For example, with row 3 open, clicking 3 closes row 3 and sets
			// selectedPosition to -1.
			if (selectedPosition == (Integer)view.getTag()) {// tag中保存该项的位置
				// 收起上次展开的内容
				animateItem((Integer)view.getTag(), false);
				selectedPosition = NO_SELECTION;
			} else {
				// 收起上次展开的内容
				animateItem(selectedPosition, false);
				// 展开本次点击的内容
				animateItem((Integer)view.getTag(), true);
				// Example: with row 2 open, clicking row 5 closes row 2, opens row 5 and sets
				// selectedPosition to 5. With nothing open, animateItem skips the close call
				// through its NO_SELECTION check.
				selectedPosition = (Integer)view.getTag();
			}
		}
	}

	/**
	 * 执行ListView item收缩或展开的动画
	 */
	private void animateItem(int index, boolean isExpand) {
		// Guards the close call onClick makes when nothing is open. Any other index came from a
		// title tag, so itemViews holds its view.
		if (index != NO_SELECTION) {
			// 标题右侧的箭头
			Drawable drawable_arrows = null;
			if (isExpand) {
				drawable_arrows = context.getResources().getDrawable(R.drawable.image_item_setting_help_arrows_up);
			} else {
				drawable_arrows = context.getResources().getDrawable(R.drawable.image_item_setting_help_arrows_down);
			}

			TextView textView_title = (TextView)itemViews[index].findViewById(R.id.textView_item_setting_help_detail_title);

			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first.
			drawable_arrows.setBounds(0, 0, drawable_arrows.getMinimumWidth(), drawable_arrows.getMinimumHeight());
			textView_title.setCompoundDrawables(null, null, drawable_arrows, null);

			View layout_expand = itemViews[index].findViewById(R.id.linearLayout_item_setting_help_detail_expand);

			// 开始动画
			Animation animation = new ExpandAnimation(layout_expand, 500);
			// isExpand only picks the arrow drawable; the same ExpandAnimation is built for both
			// directions.
			layout_expand.startAnimation(animation);

			// 标记正在执行动画操作
			animating = true;
			// 延时510毫秒后重置标记
			new android.os.Handler().postDelayed(new ResetAnimatingRunnable(this), 510);
		}
	}

}
