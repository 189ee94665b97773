package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.recorder.AudioPlayView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * The views of an answer row. AnswerListAdapter fills userNameView, commentCountView and
 * supportCountView; AnswerListAdapter2 the same views as nameView, commentView and supportView.
 */
final class AnswerViewHolder2 {
	final AnswerListAdapter adapter;
	ImageView avatarView;
	TextView userNameView;
	TextView nameView;
	FormulaView contentView;
	LinearLayout contentContainer;
	ImageView contentImageView;
	TextView commentCountView;
	TextView commentView;
	TextView userTypeView;
	TextView timeView;
	RelativeLayout adoptLayout;
	RelativeLayout commentLayout;
	TextView supportCountView;
	TextView supportView;
	RelativeLayout supportLayout;
	LinearLayout errorLayout;
	FrameLayout goodAndAdoptLayout;
	TextView goodAndAdoptView;
	AudioPlayView audioPlayView;
	TextView noPlayHintView;
	LinearLayout bottomLayout;

	AnswerViewHolder2(AnswerListAdapter adapter) {
		this.adapter = adapter;
	}
}
