/*
 * Builds a popup for choosing a course. A tab Indicator of grade names from GradeManager sits
 * above a ListView of the chosen grade's courses, taken from subjlv2s. The constructor only stores
 * its arguments, and createPopup must be called to inflate the views and create the PopupWindow.
 * showCourses depends on the views set there and refills the list for a grade index. The
 * item-click, grade-select and dismiss listeners all receive this object, so they share its
 * fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsania.wenta.network.entity.Course;
import com.jalsania.wenta.util.widget.Indicator;
import com.education.b.tools.R;

import java.util.List;

/**
 * 课程类别选择弹出框
 * <p/>
 */
public final class CourseCategoryPopup {

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 点击监听器
	 */
	CategoryViewController listener;

	/**
	 * 参照视图
	 */
	View anchorView;

	/**
	 * 水平偏移量
	 */
	int horizontalOffset;

	/**
	 * 选中的年级的索引
	 */
	int selectedGradeIndex;
	/** 课程列表 */
	ListView courseListView;
	/**
	 * Tab strip of grade names; its selection is set to selectedGradeIndex in createPopup.
	 */
	Indicator indicator;
	/**
	 * 弹窗总布局
	 */
	View contentView;
	/**
	 * Null until createPopup runs; createPopup also returns it.
	 */
	PopupWindow popupWindow;

	/**
	 * 显示指定年级的课程
	 *
	 * @param gradeIndex 年级的索引
	 */
	void showCourses(int gradeIndex) {
		// An index past the end is clamped to the last grade: with 4 grades, index 6 becomes 3.
		// Smaller indexes are used as given.
		if (gradeIndex >= GradeManager.getInstance().getGrades().size()) {
			// 防止数组越界
			gradeIndex = GradeManager.getInstance().getGrades().size() - 1;
		}
		List<Course> subjList = GradeManager.getInstance().getGrades()
				.get(gradeIndex).subjlv2s;
		// Names are copied in list order, so list row i matches course i of subjList.
		String[] courseItems = new String[subjList.size()];
		for (int i = 0; i < subjList.size(); i++) {
			courseItems[i] = subjList.get(i).name;
		}
		// Uses contentView's context and courseListView, so this works only after createPopup has
		// inflated them.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				contentView.getContext(),
				R.layout.item_pupup_window_category_course,
				R.id.textView_item_pupup_window_category_course, courseItems);
		courseListView.setAdapter(adapter);
		courseListView.setDividerHeight(0);
		// Each call installs a new item listener along with the new adapter.
		courseListView.setOnItemClickListener(new CourseItemClickListener(this));
	}

	public final PopupWindow createPopup() {
		// --全局变量
		contentView = LayoutInflater.from(this.context).inflate(
				R.layout.popup_window_category_course, null);
		courseListView = (ListView) contentView
				.findViewById(R.id.listView_pupup_window_category_course);

		// **********************************初始化Indicator
		indicator = (Indicator) contentView
				.findViewById(R.id.indicator_popup_window_category_course);
		// Style for the grade tabs: white background and divider, a tab selector background and a
		// text color list.
		IndicatorStyle style = new IndicatorStyle();
		style.background = R.color.white;
		style.scrollOffset = 50;
		style.tabPaddingTop = 50;
		style.resetStyle(5);
		style.indicatorHeight = 10;
		style.dividerColor = android.R.color.white;
		style.tabBackground = R.drawable.selector_category_grade_indicator_radio_background;
		style.textColor = R.color.indicator_text_color;
		String[] gradeNames = GradeManager.getInstance().getGradeNames();
		// Tabs get all grade names, then the stored index is selected and showCourses fills the
		// list for that same index, so the tab and the list agree.
		indicator.setup(gradeNames, style, 0);
		indicator.setSelection(selectedGradeIndex);
		indicator.setOnIndicatorSelectListener(new GradeSelectListener(this));
		showCourses(selectedGradeIndex);
		// **********************************************************
		// 创建新的弹出窗口
		this.popupWindow = new PopupWindow(contentView, anchorView.getWidth()
				- horizontalOffset * 2, anchorView.getHeight()
				* GradeManager.getInstance().getGradeNames().length);

		// Touches outside the popup dismiss it; the transparent background drawable is what lets
		// PopupWindow act on outside touches.
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Focusable, so the popup takes key events such as back while it is shown.
		this.popupWindow.setFocusable(true);
		this.popupWindow
				.setAnimationStyle(R.style.popup_window_category_animation_right_up);
		this.popupWindow.setOnDismissListener(new CategoryPopupDismissListener(this));

		return popupWindow;
	}

	/**
	 * 构造函数
	 *
	 * @param context           上下文
	 * @param listener          事件监听器
	 * @param anchorView        参照视图
	 * @param horizontalOffset  水平偏移量
	 * @param selectedGradeIndex 选中的年级索引
	 */
	public CourseCategoryPopup(final Context context,
							   final CategoryViewController listener, final View anchorView,
							   final int horizontalOffset, final int selectedGradeIndex) {
		this.context = context;
		this.listener = listener;
		this.anchorView = anchorView;
		this.horizontalOffset = horizontalOffset;
		this.selectedGradeIndex = selectedGradeIndex;
	}
}
