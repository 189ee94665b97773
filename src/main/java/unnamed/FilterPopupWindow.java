/*
 * Popup window whose dismiss plays slide-out and fade-out animations on the controller's panel and
 * background, then defers the real close through a runnable posted on a Handler. The delay comes
 * from a string resource, and Integer.parseInt throws if that text is not an integer.
 * dismissWithoutAnimation is the only path in this class to the platform dismiss, and so to the
 * controller's onDismiss.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

final class FilterPopupWindow extends PopupWindow {
	private FilterPopupController owner;

	FilterPopupWindow(FilterPopupController owner, View contentView, int width, int height) {
		// The width and height arguments are ignored.
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		this.owner = owner;
	}

	@Override
	public final void dismiss() {
		// The controller's dismissing flag turns later calls into no-ops until showPopup clears it
		// again.
		if (!owner.dismissing) {
			owner.dismissing = true;
			Animation a = AnimationUtils.loadAnimation(owner.activity, R.anim.popup_window_question_filter_left_exit);
			a.setFillAfter(true);
			this.owner.filterView.startAnimation(a);
			a = AnimationUtils.loadAnimation(owner.activity, R.anim.question_half_gray_fade_out_slower);
			a.setFillAfter(true);
			this.owner.backgroundView.startAnimation(a);
			new Handler().postDelayed(new DelayedDismissRunnable(this), Integer.parseInt(Core.getInstance().getString(R.string.popup_window_anim_duration_slower)));
		}
	}

	public final void dismissWithoutAnimation() {
		super.dismiss();
	}
}
