/*
 * Builds the category drop-down popup, in which a tab indicator lists the top-level categories and
 * a list shows the sub-categories of the selected one. The constructor inflates the layout, styles
 * and fills the indicator, and fills the list; only after that does it create the PopupWindow, so
 * populateList first runs before popupWindow exists. Indicator selections go to a
 * CategoryIndicatorListener and list clicks to a SubCategoryClickListener, and both are given this
 * object. CategoryPopupHolder shows the popup and rewrites selectedIndex before each show. When
 * the chosen category has no sub-categories, the controller is told directly and the popup is
 * closed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsania.wenta.util.widget.Indicator;

import java.util.List;

public final class CategoryPopupContent {
    View anchorView;
    private Context context;
    private View contentView;
    int margin;
    private String[] categories;
    private ListView listView;
    PopupWindow popupWindow;
    /**
     * Matches categories by index; a null entry, or an index past its end, means that category has
     * no sub-categories.
     */
    private List<String>[] subCategories;
    Indicator indicator;
    /**
     * Index of the category whose sub-categories the list shows; read by populateList.
     */
    int selectedIndex;
    CategoryController controller;

    public CategoryPopupContent(Context context, View anchorView, int margin, String[] categories, List<String>[] subCategories, int selectedIndex, CategoryController controller) {
        this.subCategories = null;
        this.context = context;
        this.anchorView = anchorView;
        this.margin = margin;
        this.categories = categories;
        this.subCategories = subCategories;
        this.selectedIndex = selectedIndex;
        this.controller = controller;
        this.contentView = LayoutInflater.from(this.context).inflate(com.education.b.tools.R.layout.popup_window_category_course, null);
        this.listView = (ListView) this.contentView.findViewById(com.education.b.tools.R.id.listView_pupup_window_category_course);
        this.indicator = (Indicator) this.contentView.findViewById(com.education.b.tools.R.id.indicator_popup_window_category_course);
        IndicatorStyle indicatorStyle = new IndicatorStyle();
        indicatorStyle.background = com.education.b.tools.R.color.white;
        indicatorStyle.scrollOffset = 50;
        indicatorStyle.tabPaddingTop = 50;
        indicatorStyle.resetStyle(5);
        indicatorStyle.indicatorHeight = 10;
        indicatorStyle.dividerColor = android.R.color.white;
        indicatorStyle.tabBackground = com.education.b.tools.R.drawable.selector_category_grade_indicator_radio_background;
        indicatorStyle.textColor = com.education.b.tools.R.color.indicator_text_color;
        this.indicator.setup(this.categories, indicatorStyle, 0);
        // Moves the indicator to the category that was selected when the popup was built.
        this.indicator.setSelection(this.selectedIndex);
        this.indicator.setOnIndicatorSelectListener(new CategoryIndicatorListener(this));
        // Runs before popupWindow is created, so the null check in populateList skips the dismiss
        // on this first call.
        populateList();
        // The width leaves the margin free on each side of the anchor, and the height is one
        // anchor height per category; for example, a 60-pixel anchor with 5 categories gives 300.
        this.popupWindow = new PopupWindow(this.contentView, this.anchorView.getWidth() - (this.margin * 2), this.anchorView.getHeight() * this.categories.length);
        this.popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can close the popup.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.setFocusable(true);
        this.popupWindow.setAnimationStyle(com.education.b.tools.R.style.popup_window_category_animation_right_up);
        this.popupWindow.setOnDismissListener(new CategoryPopupDismissListener(this));
    }

    /**
     * Either fills the list with the sub-categories of selectedIndex or, when there are none,
     * reports the indicator's current selection to the controller and closes the popup.
     */
    final void populateList() {
        // a category without sub-categories is selected directly
        if (this.selectedIndex >= this.subCategories.length || this.subCategories[this.selectedIndex] == null) {
            if (this.controller != null) {
                this.controller.selectCategory(this.indicator.getSelection());
            }
            // not yet made when the constructor fills the list
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
            }
            return;
        }
        List list = this.subCategories[this.selectedIndex];
        String[] items = new String[list.size()];
        // Copies the sub-category list into an array for the ArrayAdapter.
        list.toArray(items);
        this.listView.setAdapter(new ArrayAdapter(this.contentView.getContext(), com.education.b.tools.R.layout.item_pupup_window_category_course, com.education.b.tools.R.id.textView_item_pupup_window_category_course, items));
        this.listView.setDividerHeight(0);
        // Set again on every call, like the adapter.
        this.listView.setOnItemClickListener(new SubCategoryClickListener(this));
    }
}
