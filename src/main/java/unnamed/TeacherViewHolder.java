package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one teacher row, kept in the row's tag.
 */
public final class TeacherViewHolder {
	public ImageView iconView;
	public TextView nameView;
	public TextView introView;
	public TextView introDetailView;

	public TeacherViewHolder(TeacherAdapter adapter) {
	}
}
