/*
 * Shows a full-screen filter popup under an anchor view and turns its outcome into confirm or
 * cancel calls on two filters. showPopup toggles: a call while the popup is visible dismisses it;
 * otherwise it builds fresh views, wires listeners and animations, opens a selection on both
 * filters and shows the window. dismissByUser marks a close as confirmed, while the back key,
 * background or right-side taps and leftward flings close without that mark. onDismiss reads the
 * mark to confirm or roll back both filters and tells the listener. The dismissing flag is shared
 * with FilterPopupWindow so the exit animation runs once per showing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.jalsania.wenta.util.question.filter.view.QuestionFilterTogetherView;
import com.education.b.tools.R;

public final class FilterPopupController extends GestureDetector.SimpleOnGestureListener
		implements QuestionFilterTogetherViewListener, View.OnClickListener, View.OnKeyListener, View.OnTouchListener,
		PopupWindow.OnDismissListener {
	/**
	 * These package-private fields are read by FilterPopupWindow to animate the exit.
	 */
	QuestionFilterTogetherView filterView;
	/**
	 * True from the first dismiss request until the next showPopup, so repeated dismiss calls
	 * don't restart the exit animation.
	 */
	boolean dismissing;
	Activity activity;
	View backgroundView;
	private GestureDetector touchHelper;
	private View anchorView;
	/**
	 * Set only by dismissByUser and reset on each show; onDismiss uses it to choose confirm over
	 * cancel.
	 */
	private boolean dismissedByUser;
	private View popupContent;
	private PopupWindow popupWindow;
	private Paging typeFilter;
	private View rightView;
	private FilterPopupListener popupListener;
	private QuestionFilter subjectFilter;

	public FilterPopupController(Activity activity, View anchorView, FilterPopupListener popupListener,
			QuestionFilter subjectFilter, Paging typeFilter) {
		super();

		popupContent = null;
		popupWindow = null;

		this.activity = activity;
		this.anchorView = anchorView;
		this.popupListener = popupListener;
		this.subjectFilter = subjectFilter;
		this.typeFilter = typeFilter;
	}

	public final void dismissPopup() {
		if (popupWindow != null && this.popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Every key is consumed; only a back key press starts dismissal, which onDismiss then treats
	 * as a cancel.
	 */
	public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			popupWindow.dismiss();
		}

		return true;
	}

	public final void onClick(final View view) {
		switch (view.getId()) {
			case R.id.view_question_filter_popup_background :
			case R.id.view_question_filter_popup_right :
				popupWindow.dismiss();
				break;
		}
	}

	/**
	 * Views and the window are rebuilt on each opening, so nothing but the filters carries over
	 * from a previous popup.
	 */
	public final void showPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			this.dismissPopup();
		} else {
			this.dismissing = false;
			popupContent = LayoutInflater.from(activity)
					.inflate(R.layout.popup_window_question_filter_together, null);
			this.backgroundView = popupContent.findViewById(R.id.view_question_filter_popup_background);
			rightView = popupContent.findViewById(R.id.view_question_filter_popup_right);
			filterView = ((QuestionFilterTogetherView) popupContent.findViewById(R.id.question_filter_together_view));
			filterView.setQuestionFilterTogetherViewListener(this);
			filterView.setSubjectFilterManager(subjectFilter);
			filterView.setTypeFilterManager(typeFilter);
			filterView.initSubjectFilter();
			filterView.initTypeFilter();
			popupContent.setOnKeyListener(this);
			rightView.setOnClickListener(this);
			backgroundView.setOnClickListener(this);
			// Enter animations keep their end state, so the panel and the dimmed background stay
			// in place after sliding or fading in.
			Animation a = AnimationUtils.loadAnimation(activity, R.anim.popup_window_question_filter_left_enter);
			a.setFillAfter(true);
			filterView.setAnimation(a);
			a = AnimationUtils.loadAnimation(activity, R.anim.question_half_gray_fade_in_slower);
			a.setFillAfter(true);
			this.backgroundView.setAnimation(a);
			this.popupWindow = new FilterPopupWindow(this, popupContent,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOnDismissListener(this);
			this.popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
			// The window's touch interceptor feeds this gesture detector, so a fling anywhere over
			// the popup can close it.
			this.touchHelper = new GestureDetector(activity, this);
			this.popupWindow.setTouchInterceptor(this);

			if (!this.popupWindow.isShowing()) {
				popupListener.onPopupShown();
				dismissedByUser = false;
				// Selections are started before showing, so the later onDismiss has an open
				// selection to confirm or cancel.
				typeFilter.startSelection();
				subjectFilter.startSelection();
				this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				this.popupWindow.showAsDropDown(anchorView);
			}
		}
	}

	@Override
	public final void dismissByUser() {
		dismissedByUser = true;
		popupWindow.dismiss();
	}

	public final void onDismiss() {
		if (dismissedByUser) {
			// The type filter is confirmed before the subject filter, and only the subject filter
			// announces the change before the listener hears of the confirmation.
			typeFilter.confirmSelection();
			subjectFilter.confirmSelection();
			subjectFilter.notifySelectionChanged();
			popupListener.onPopupConfirmed();
		} else {
			this.typeFilter.cancelSelection();
			subjectFilter.cancelSelection();
			popupListener.onPopupCancelled();
		}
	}

	public final boolean onTouch(final View view, final MotionEvent motionEvent) {
		// The detector only watches; returning false lets the window handle the touch as usual.
		this.touchHelper.onTouchEvent(motionEvent);
		return false;
	}

	public final boolean onFling(final MotionEvent downEvent, final MotionEvent upEvent, final float velocityX,
			final float velocityY) {
		float deltaX = upEvent.getX() - downEvent.getX();
		float deltaY = upEvent.getY() - downEvent.getY();
		// Dismisses on a leftward swipe whose horizontal travel exceeds its vertical travel.
		// Example: dx -80 with dy 30 sums to -50, so it closes; dx -20 with dy -50 fails because
		// -20 is not below -50.
		if (deltaX < 0 && (deltaY == 0
				|| deltaY > 0 && deltaX + deltaY < 0
				|| deltaY < 0 && deltaX < deltaY)) {
			this.popupWindow.dismiss();
		}

		return false;
	}
}
