package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.GradeBean;

/**
 * Takes the server's grades and courses in place of the bundled ones.
 */
final class GradeCourseCallback extends RequestCallback {
	private final GradeManager manager;

	GradeCourseCallback(GradeManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		manager.grades = ((GradeBean) response).value.subjectLv1List;
		manager.gradeNames = null;
	}
}
