package com.jalsania.wenta.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.CategoryViewController;
import unnamed.CategoryViewListener;
import unnamed.CourseCategoryPopup;
import unnamed.GradeManager;

/**
 * The question's grade and course: a line showing the pick, which opens the course popup below
 * it (grades as tabs, the grade's courses as rows). A course row picks the grade and the course,
 * both reported 0-based to the listener.
 */
public class CategoryView extends LinearLayout implements View.OnClickListener {

	/** What the popup's controller tells the view. */
	public interface Callback {
		void setIndicatorVisible(boolean visible);

		void onPositionSelected(int gradePosition);

		void onPositionDeselected(int gradePosition);
	}

	private final TextView tipText;
	private final ImageView arrowView;
	private CategoryViewListener listener;
	private PopupWindow popupWindow;
	/** The grade the popup opens at, and the last picked. */
	private int gradePosition;
	private int coursePosition = -1;
	private boolean gradeOnly;

	private final Callback callback = new Callback() {
		@Override
		public void setIndicatorVisible(boolean visible) {
			setSelected(visible);
			listener.onHalfGrayChanged(visible);
		}

		@Override
		public void onPositionSelected(int position) {
			listener.onGradeSelected(position);
			if (!gradeOnly) {
				listener.onCourseSelected(coursePosition);
			}
		}

		/** The question screen keeps its pick until the next one. */
		@Override
		public void onPositionDeselected(int position) {
		}
	};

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
		setOnClickListener(this);
	}

	public void setCategoryViewListener(CategoryViewListener listener) {
		this.listener = listener;
	}

	public void setLastPostion(int gradePosition) {
		this.gradePosition = gradePosition;
	}

	/** Grade only: a pick reports the grade and no course. */
	public void setIsGetGradeOnly(boolean gradeOnly) {
		this.gradeOnly = gradeOnly;
	}

	/** Shows a grade and course picked elsewhere, 0-based. */
	public void setGradeCourseTip(int gradePosition, int coursePosition) {
		this.gradePosition = gradePosition;
		this.coursePosition = coursePosition;
		showTip();
	}

	private void showTip() {
		tipText.setText(gradeOnly ? GradeManager.getInstance().getGradeNames()[gradePosition]
				: GradeManager.getInstance().getGradeCourseName(gradePosition + 1, coursePosition + 1));
	}

	/** Opens the popup at the last grade, with the keyboard hidden and the screen grayed. */
	public void showSelector() {
		listener.onHideKeyboard();
		callback.setIndicatorVisible(true);
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.question_arrows_rotate_up);
		animation.setFillAfter(true);
		arrowView.startAnimation(animation);
		popupWindow = new CourseCategoryPopup(getContext(), new CategoryViewController(this), this, 0, gradePosition)
				.createPopup();
		popupWindow.showAsDropDown(this);
	}

	@Override
	public void onClick(View v) {
		showSelector();
	}

	public static void hideCategories(CategoryView view) {
		view.popupWindow.dismiss();
	}

	public static void setCoursePosition(CategoryView view, int coursePosition) {
		view.coursePosition = coursePosition;
	}

	public static void selectPosition(CategoryView view, int gradePosition) {
		view.gradePosition = gradePosition;
		view.showTip();
	}

	/** Clears the pick when it is of that grade. */
	public static void deselectPosition(CategoryView view, int gradePosition) {
		if (view.gradePosition == gradePosition) {
			view.coursePosition = -1;
			view.tipText.setText(R.string.text_select_grade_course);
		}
	}

	public static View getArrowView(CategoryView view) {
		return view.arrowView;
	}

	public static Callback getCallback(CategoryView view) {
		return view.callback;
	}
}
