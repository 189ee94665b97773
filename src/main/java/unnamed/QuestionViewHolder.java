/*
 * Per-row cache that MyQuestionAdapter fills after inflating an item. It keeps the row's views,
 * status colors and strings, the current item callback and a style value. The adapter replaces the
 * public listener on every bind, so a recycled row acts on its current question. setStatus colors
 * the status badge, and isSpecial tells the adapter to hide it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

public final class QuestionViewHolder {
	public FrameLayout statusBackground;
	public TextView statusText;
	public View itemView;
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
	private int viewType;
	public QuestionListener listener;

	public QuestionViewHolder(QuestionListener listener) {
		// The single-argument form uses style 0, which is not special.
		this(0, listener);
	}

	public QuestionViewHolder(int viewType, QuestionListener listener) {
		this.viewType = viewType;
		this.listener = listener;
	}

	/**
	 * Matches the given color against solvedColor and waitingColor, as QuestionStatusHolder does.
	 * Those fields must be filled first, and colors that match neither only change the text.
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

	public boolean isSpecial() {
		// Only style 1 counts as special, and MyQuestionAdapter then hides the status badge
		// whatever the answer count.
		return viewType == 1;
	}
}
