package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.question.CategoryView;

/**
 * A course row of the course popup picks that course of the grade shown, and closes the popup.
 */
public final class CourseItemClickListener implements AdapterView.OnItemClickListener {
	private final CourseCategoryPopup popup;

	public CourseItemClickListener(CourseCategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
		// The row is kept on the view first, so selecting the grade reports both.
		CategoryView.setCoursePosition(popup.listener.view, row);
		popup.listener.selectPosition(popup.selectedGradeIndex);
		popup.listener.hideCategories();
	}
}
