package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Opens a hidden view or closes a shown one by moving its bottom margin between 0 and minus its
 * height, so the rows below follow.
 */
public final class ExpandAnimation extends Animation {
	private final View view;
	private final LinearLayout.LayoutParams params;
	private final boolean expanding;
	private final int fromMargin;
	private final int toMargin;

	public ExpandAnimation(View view, int duration) {
		setDuration(duration);
		this.view = view;
		params = (LinearLayout.LayoutParams) view.getLayoutParams();
		expanding = view.getVisibility() != View.VISIBLE;
		fromMargin = params.bottomMargin;
		toMargin = expanding ? 0 : -view.getHeight();
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		params.bottomMargin = fromMargin + (int) ((toMargin - fromMargin) * interpolatedTime);
		view.requestLayout();
		if (interpolatedTime >= 1 && !expanding) {
			view.setVisibility(View.GONE);
		}
	}
}
