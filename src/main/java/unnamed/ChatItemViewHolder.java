/*
 * Field-only holder with no behaviour; each field is a view of one ChatAdapter2 row, grouped by
 * type per declaration.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.recorder.AudioPlayView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

/**
 * The views of one ChatAdapter2 row: the left (others) and right (own) bubbles.
 */
final class ChatItemViewHolder {
	RelativeLayout relativeLayoutLeft, audioRelativeLeft, relativeLayoutRight;
	/**
	 * errorImage, audioErrorImage and adoptImage carry no side suffix, unlike the other image
	 * views.
	 */
	ImageView avatarLeft, imageLeft, audioAvatarLeft, imageRight, errorImage, audioErrorImage, adoptImage;
	LinearLayout formulaContainerLeft, contentLinearLeft, audioContentLeft, formulaContainerRight, contentLinearRight;
	FormulaView contentLeft, contentRight;
	TextView timeLeft, userNameLeft, toWhomLeft, audioUserNameLeft, audioTimeLeft, noPlayLeft;
	TextView timeRight, toWhomRight, audioTimeRight, noPlayRight;
	/**
	 * The right audio parts are typed as ViewGroup, not a concrete layout, unlike their left
	 * counterparts.
	 */
	ViewGroup audioContentRightRelative, audioContentRightLinear;
	AudioPlayView audioPlayViewLeft, audioPlayViewRight;
}
