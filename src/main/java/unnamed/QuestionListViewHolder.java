/*
 * Groups the views of one question row as package-visible fields with no logic of their own, so
 * the code that fills the row reaches each view directly instead of searching the layout again for
 * every bind.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * The views of one home list row (item_question), kept as the row's tag.
 */
final class QuestionListViewHolder {
	FrameLayout userFrame;
	RelativeLayout userLayout;
	ImageView avatarView;
	TextView nameView;
	FormulaView contentView;
	ImageView contentImage;
	TextView dateView;
	TextView subjectView;
	TextView answerNumView;
	FrameLayout contentFrame;
	TextView wendouNumView;
	TextView raceAnswerView;
	TextView atListView;
	TextView adoptedView;
	TextView teacherView;
	TextView letMeAnswerView;
	TextView letMeAnswerLine;
}
