package unnamed;

import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * One row of the collected system questions; kept as the row's tag.
 */
final class SysQaViewHolder {
	TextView gradeText;
	FormulaView contentView;
	View gradeLayout;

	SysQaViewHolder(SysQaCollectAdapter adapter) {
	}
}
