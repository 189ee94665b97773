/*
 * Plain holder of an answer row's views plus tagCallback, through which AnswerClickListener hands
 * the row's tap to the list's host by position.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * One row of the user's answers; kept as the row's tag.
 */
final class AnswerViewHolder {
	AnswerTagCallback tagCallback;
	FrameLayout frameLayout;
	ImageView imageContent;
	FormulaView answerContent;
	FormulaView questionContent;
	TextView imageQuestionText;
	/**
	 * Shown while the row's picture loads, via AnswerImageLoadCallback.
	 */
	ProgressBar progressBar;
	TextView dateText;
	ImageView adoptImage;
	TextView titleText;
	View itemLayout;
}
