/*
 * Groups the views of one answer row, together with the AnswerListAdapter passed in when the
 * holder was made.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.recorder.AudioPlayView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * The views of an answer row, as AnswerListAdapter and AnswerListAdapter2 fill them.
 */
final class AnswerViewHolder2 {
	/**
	 * Fixed at construction, so the holder keeps pointing to that AnswerListAdapter.
	 */
	final AnswerListAdapter adapter;
	ImageView avatarView;
	TextView userNameView;
	FormulaView contentView;
	LinearLayout contentContainer;
	ImageView contentImageView;
	TextView commentCountView;
	TextView userTypeView;
	TextView timeView;
	RelativeLayout adoptLayout;
	RelativeLayout commentLayout;
	TextView supportCountView;
	RelativeLayout supportLayout;
	LinearLayout errorLayout;
	FrameLayout goodAndAdoptLayout;
	TextView goodAndAdoptView;
	/**
	 * The voice answer's player view; a Player from AudioPlayManager refreshes it when playback
	 * starts or stops.
	 */
	AudioPlayView audioPlayView;
	TextView noPlayHintView;
	LinearLayout bottomLayout;

	AnswerViewHolder2(AnswerListAdapter adapter) {
		this.adapter = adapter;
	}
}
