package unnamed;

import com.jalsania.wenta.util.widget.Indicator;

/**
 * A grade tab of the course popup shows that grade's courses.
 */
public final class GradeSelectListener implements Indicator.OnIndicatorListener {
	private final CourseCategoryPopup popup;

	public GradeSelectListener(CourseCategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onIndicatorSelected(int index) {
		popup.selectedGradeIndex = index;
		popup.showCourses(index);
	}
}
