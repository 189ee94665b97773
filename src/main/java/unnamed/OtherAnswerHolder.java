package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * One row of another user's answers; kept as the row's tag.
 */
final class OtherAnswerHolder {
	FrameLayout contentFrame;
	ImageView contentImage;
	FormulaView answerContent;
	FormulaView questionContent;
	TextView imageQuestionText;
	ProgressBar imageProgress;
	TextView dateText;
	ImageView adoptedIcon;
	TextView titleText;
}
