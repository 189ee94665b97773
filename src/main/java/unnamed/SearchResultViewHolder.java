/*
 * Plain public fields for one search result row's views: grade, question type, formula, content
 * frame and image, and options layout; no methods.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * The views of one search result row.
 */
public final class SearchResultViewHolder {
	public TextView gradeText;
	public TextView questionType;
	public FormulaView formulaView;
	public FrameLayout contentFrame;
	public ImageView contentImage;
	public LinearLayout optionsLayout;
}
