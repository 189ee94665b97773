/*
 * fill rebuilds a row each time it is called: it makes a fresh OptionAdapter and adds one view per
 * option, each with a click listener for its index. A tap writes that index into the shared
 * QuestionFilter or Paging, then rebuilds the rows, so the marked option always follows the model.
 * The listener, filter and paging setters must be called before the init methods run and before
 * confirm is tapped.
 */
package com.jalsania.wenta.util.question.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.education.b.tools.R;
import com.jalsania.wenta.network.entity.Course;
import com.jalsania.wenta.network.entity.Grade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FilterListAdapter;
import unnamed.Paging;
import unnamed.QuestionFilter;
import unnamed.QuestionFilterTogetherViewListener;

/**
 * The filter popup's content: a row of grades and one of the chosen grade's courses (the
 * QuestionFilter), a row of orders and one of directions (the Paging), and a confirm button. A tap
 * on an option selects it.
 */
public class QuestionFilterTogetherView extends LinearLayout {
	private QuestionFilterTogetherViewListener listener;
	private QuestionFilter subjectFilter;
	private Paging typeFilter;
	private final ViewGroup gradeRow;
	private final ViewGroup courseRow;
	private final ViewGroup typeRow;
	private final ViewGroup orderRow;

	public QuestionFilterTogetherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_question_filter_together, this);
		gradeRow = (ViewGroup) findViewById(R.id.grid_question_filter_grade);
		courseRow = (ViewGroup) findViewById(R.id.grid_question_filter_course);
		typeRow = (ViewGroup) findViewById(R.id.grid_question_filter_sort_type);
		orderRow = (ViewGroup) findViewById(R.id.grid_question_filter_sort_order);
		// Confirm only tells the listener. The choices were already written into the filter and
		// paging as each option was tapped.
		findViewById(R.id.button_question_filter_confirm).setOnClickListener(view -> listener.dismissByUser());
	}

	public void setQuestionFilterTogetherViewListener(QuestionFilterTogetherViewListener listener) {
		this.listener = listener;
	}

	public void setSubjectFilterManager(QuestionFilter filter) {
		subjectFilter = filter;
	}

	public void setTypeFilterManager(Paging paging) {
		typeFilter = paging;
	}

	public void initSubjectFilter() {
		List<String> grades = new ArrayList<String>();
		for (Grade grade : subjectFilter.getGradeOptions()) {
			grades.add(grade.name);
		}
		// Changing the grade sets the course back to 0, because the course options depend on the
		// grade. Rebuilding both rows then shows the new grade's courses.
		fill(gradeRow, grades, subjectFilter.selectedGrade, index -> {
			subjectFilter.selectedGrade = index;
			subjectFilter.selectedCourse = 0;
			initSubjectFilter();
		});
		List<String> courses = new ArrayList<String>();
		for (Course course : subjectFilter.getCourseOptions()) {
			// A course with no name is shown as the "all courses" text.
			courses.add(course.name == null ? getContext().getString(R.string.all_course) : course.name);
		}
		fill(courseRow, courses, subjectFilter.selectedCourse, index -> {
			subjectFilter.selectedCourse = index;
			initSubjectFilter();
		});
	}

	public void initTypeFilter() {
		fill(typeRow, Arrays.asList(getResources().getStringArray(R.array.text_array_sort_type)),
				typeFilter.selectedType, index -> {
					typeFilter.selectedType = index;
					initTypeFilter();
				});
		fill(orderRow, Arrays.asList(getResources().getStringArray(R.array.text_array_sort_order)),
				typeFilter.selectedOrder, index -> {
					typeFilter.selectedOrder = index;
					initTypeFilter();
				});
	}

	/** Puts one option view for each text into the row, the selected one marked. */
	private void fill(ViewGroup row, List<String> texts, int selected, OptionListener optionListener) {
		// The adapter here only makes the option views, each with no view to reuse. It is given
		// subjectFilter even for the sort rows.
		OptionAdapter adapter = new OptionAdapter(getContext(), subjectFilter, texts, selected);
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View option = adapter.getView(i, null, row);
			// A per-iteration copy of i, so each click lambda captures its own index.
			int index = i;
			option.setOnClickListener(view -> optionListener.onOption(index));
			row.addView(option);
		}
	}

	private interface OptionListener {
		void onOption(int index);
	}

	/** One row's options. */
	private static final class OptionAdapter extends FilterListAdapter<String> {
		private final int selected;

		OptionAdapter(Context context, QuestionFilter filter, List<String> texts, int selected) {
			super(context, filter);
			// The texts become the adapter's items before showContent is called.
			items = texts;
			this.selected = selected;
			showContent();
		}

		@Override
		protected boolean isItemSelected(int position) {
			// Only the index passed in when the row was built is marked; a tap marks a new one by
			// rebuilding the row.
			return position == selected;
		}

		@Override
		protected String getItemText(int position) {
			// Each item is already its own display text.
			return getItem(position);
		}
	}
}
