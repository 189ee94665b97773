/*
 * Styles text views by talent rank. Three small medal drawables are loaded once, when the class is
 * initialised, from Core's context, and each is shared by every view it is set on. Ranks 1, 2 and
 * 3 map to bronze, silver and gold. setRankDrawable and applyRankStyle put the medal on the right
 * of the text, while setRankTextColor and applyRankStyle pick the text color.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

public final class TalentMedalHelper {
	private static Drawable bronzeMedal = Core.getContext().getResources().getDrawable(R.drawable.image_talent_bronze_medal_small);
	private static Drawable silverMedal = Core.getContext().getResources().getDrawable(R.drawable.image_talent_sliver_medal_small);
	private static Drawable goldMedal = Core.getContext().getResources().getDrawable(R.drawable.image_talent_gold_medal_small);

	static {
		bronzeMedal.setBounds(0, 0, bronzeMedal.getMinimumWidth(), bronzeMedal.getMinimumHeight());
		silverMedal.setBounds(0, 0, silverMedal.getMinimumWidth(), silverMedal.getMinimumHeight());
		goldMedal.setBounds(0, 0, goldMedal.getMinimumWidth(), goldMedal.getMinimumHeight());
	}

	private static Drawable getMedalDrawable(int rank) {
		Drawable medalDrawable = null;

		switch (rank) {
		case 1:
			medalDrawable = bronzeMedal;
			break;
		case 2:
			medalDrawable = silverMedal;
			break;
		case 3:
			medalDrawable = goldMedal;
			break;
		// Any other rank yields null, which removes the right-hand drawable when passed to
		// setCompoundDrawables.
		default:
			break;
		}

		return medalDrawable;
	}

	public static void setRankTextColor(TextView textView, int rank, int defaultColor) {
		if (1 == rank) {
			textView.setTextColor(Core.getContext().getResources().getColor(R.color.bronze_road_of_talent));
		} else if (2 == rank) {
			textView.setTextColor(Core.getContext().getResources().getColor(R.color.sliver_road_of_talent));
		} else if (3 == rank) {
			textView.setTextColor(Core.getContext().getResources().getColor(R.color.gold_road_of_talent));
		}
		// Rank 0 gets the caller's default color; any rank outside 0 to 3 leaves the current color
		// untouched.
		if (0 == rank) {
			textView.setTextColor(defaultColor);
		}
	}

	public static void applyRankStyle(TextView textView, int rank, int defaultColor) {
		Drawable drawable = getMedalDrawable(rank);

		textView.setCompoundDrawables(null, null, drawable, null);

		// Unlike setRankTextColor, only rank 3 gets a special color here, and it is gold_star;
		// ranks 1 and 2 show their medal with the default color.
		if (3 == rank) {
			textView.setTextColor(Core.getContext().getResources().getColor(R.color.gold_star));
		} else {
			textView.setTextColor(defaultColor);
		}
	}

	public static void setRankDrawable(TextView textView, int rank) {
		Drawable drawable = getMedalDrawable(rank);

		textView.setCompoundDrawables(null, null, drawable, null);
	}
}
