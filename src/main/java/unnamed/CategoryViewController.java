/*
 * Forwards actions to a CategoryView through its static accessors; selecting or deselecting a
 * position first changes the view, then notifies the view's callback with the same position.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.wenta.question.CategoryView;
import com.education.b.tools.R;

public class CategoryViewController {
	
	final CategoryView view;
	
	public CategoryViewController(CategoryView view) {
		this.view = view;
	}
	
	/**
	 * 隐藏年级菜单
	 */
	public void hideCategories() {
		CategoryView.hideCategories(view);
	}

	public void setIndicatorVisible(boolean visible) {
		CategoryView.getCallback(view).setIndicatorVisible(visible);
	}

	public void selectPosition(int position) {
		CategoryView.selectPosition(view, position);
		CategoryView.getCallback(view).onPositionSelected(position);
	}

	public void deselectPosition(int position) {
		CategoryView.deselectPosition(view, position);
		CategoryView.getCallback(view).onPositionDeselected(position);
	}

	public void rotateArrowDown() {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(),
				R.anim.question_arrows_rotate_down);
		// Keeps the arrow in its rotated end state after the animation finishes instead of
		// snapping back.
		animation.setFillAfter(true);
		CategoryView.getArrowView(view).startAnimation(animation);
		setIndicatorVisible(false);
	}
}
