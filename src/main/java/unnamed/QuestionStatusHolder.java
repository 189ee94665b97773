/*
 * Caches the views of a question row along with its resolved status colors and strings, so the
 * status badge can be set without fresh resource lookups.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

public final class QuestionStatusHolder {
	public FrameLayout statusBackground;
	public TextView statusText;
	public FormulaView contentView;
	public ImageView contentImage;
	public LinearLayout pictureLayout;
	public ProgressBar imageProgress;
	public TextView dateText;
	public TextView subjectGradeText;
	public TextView answerNumText;
	public TextView vipTag;
	public int solvedColor;
	public int waitingColor;
	public String solvedText;
	public String waitingText;
	public String appraisedText;

	/**
	 * The background is chosen by comparing the color with the cached solvedColor and
	 * waitingColor, so both must be set first. If the two colors are equal, the solved branch
	 * wins. Any other color leaves the background and text color unchanged and only replaces the
	 * text.
	 */
	public final void setStatus(int color, String text) {
		if (color == solvedColor) {
			statusBackground.setBackgroundResource(R.drawable.shape_background_item_question_teacther);
			statusText.setTextColor(solvedColor);
		} else if (color == waitingColor) {
			statusBackground.setBackgroundResource(R.drawable.shape_background_item_question_red);
			statusText.setTextColor(waitingColor);
		}

		statusText.setText(text);
	}
}
