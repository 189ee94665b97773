/*
 * Applies category choices to a CategoryView. Each selection stores the index on the view and then
 * notifies the view's category listener. Collapsing rotates the arrow, marks the view collapsed
 * and tells the listener.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.wenta.category.CategoryView;

public class CategoryController {
    final CategoryView categoryView;

    public CategoryController(CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    public void selectSubCategory(int index) {
        // The index is stored before the listener runs, so the listener already sees the new
        // selection.
        CategoryView.setSubCategoryIndex(categoryView, index);
        CategoryView.getCategoryListener(categoryView).onSubCategorySelected(index);
    }

    public void selectCategory(int index) {
        CategoryView.setCategoryIndex(categoryView, index);
        CategoryView.getCategoryListener(categoryView).onCategorySelected(index);
    }

    public void collapseArrow() {
        Animation animation = AnimationUtils.loadAnimation(categoryView.getContext(), com.education.b.tools.R.anim.question_arrows_rotate_down);
        // Keeps the arrow in its rotated end position after the animation ends.
        animation.setFillAfter(true);
        CategoryView.getArrowView(categoryView).startAnimation(animation);
        CategoryView.markCollapsed(categoryView);
        CategoryView.getCategoryListener(categoryView).onCollapsed();
    }
}
