/*
 * Field-only holder for the views of a single chat row; it has no behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.recorder.AudioPlayView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * The views of a ChatAdapter row.
 */
final class ChatItemHolder {
	TextView nameText;
	TextView dateText;
	LinearLayout formulaContainer;
	FormulaView formulaView;
	ImageView contentImage;
	AudioPlayView audioPlayView;
	TextView noPlayHint;
	/**
	 * The whole row, as distinct from its child views.
	 */
	View itemView;
}
