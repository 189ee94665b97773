package com.jalsania.wenta.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import java.util.List;

import unnamed.CategoryController;
import unnamed.CategoryPopupHolder;

/**
 * A line showing a category and its sub-category, which opens the category popup below it
 * (categories as tabs, the shown category's sub-categories as rows). Picks reach the listener as
 * indexes.
 */
public class CategoryView extends LinearLayout implements View.OnClickListener {

	/** Hears the picks, and the popup closing. */
	public interface CategoryListener {
		void onCategorySelected(int index);

		void onSubCategorySelected(int index);

		void onCollapsed();
	}

	private final TextView tipText;
	private final ImageView arrowView;
	private final CategoryPopupHolder holder;
	private CategoryListener listener;
	private String[] categories;
	private List<String>[] subCategories;
	private int categoryIndex;

	public CategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		tipText = new TextView(context);
		tipText.setText(R.string.text_select_grade_course);
		tipText.setTextColor(getResources().getColor(R.color.text_dark));
		addView(tipText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.image_category_arrow);
		addView(arrowView);
		holder = new CategoryPopupHolder(context, this, 0);
		setOnClickListener(this);
	}

	/** The categories, and the sub-categories of each (null for none). */
	public void setCategories(String[] categories, List<String>[] subCategories, CategoryListener listener) {
		this.categories = categories;
		this.subCategories = subCategories;
		this.listener = listener;
	}

	/** Opens the popup at the category picked last; taps wait until it has come in. */
	@Override
	public void onClick(View v) {
		setEnabled(false);
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.question_arrows_rotate_up);
		animation.setFillAfter(true);
		arrowView.startAnimation(animation);
		holder.categories = categories;
		holder.subCategories = subCategories;
		holder.selectedIndex = categoryIndex;
		holder.categoryController = new CategoryController(this);
		holder.show();
	}

	public static void setCategoryIndex(CategoryView view, int index) {
		view.categoryIndex = index;
		view.tipText.setText(view.categories[index]);
	}

	public static void setSubCategoryIndex(CategoryView view, int index) {
		view.tipText.setText(view.categories[view.categoryIndex] + " "
				+ view.subCategories[view.categoryIndex].get(index));
	}

	public static CategoryListener getCategoryListener(CategoryView view) {
		return view.listener;
	}

	public static View getArrowView(CategoryView view) {
		return view.arrowView;
	}

	/** The popup has closed: taps open it again. */
	public static void markCollapsed(CategoryView view) {
		view.setEnabled(true);
	}
}
