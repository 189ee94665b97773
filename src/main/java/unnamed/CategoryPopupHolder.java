/*
 * Holds the settings for the category popup in public fields that callers fill before calling
 * show. The CategoryPopupContent is built lazily on the first show and reused afterwards. Only
 * selectedIndex is pushed into that content on each show.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public final class CategoryPopupHolder {
    public View anchorView;
    public CategoryController categoryController;
    public String[] categories;
    public Context context;
    public PopupWindow popupWindow;
    public ListView listView;
    private CategoryPopupContent popup;
    public int selectedIndex;
    public int selectedSubIndex;
    public View parentView;
    public List<String>[] subCategories;
    /**
     * Passed to the content as its margin: the popup is narrowed by this amount on both sides and
     * shifted right by it.
     */
    public int popupOffset;

    public CategoryPopupHolder(Context context, View view, int i) {
        this.subCategories = null;
        // No sub-category is selected at first, and the popup margin starts at 10 pixels.
        this.selectedSubIndex = -1;
        this.context = context;
        this.parentView = view;
        this.popupOffset = 10;
    }

    public void show() {
        if (popup == null) {
            popup = new CategoryPopupContent(context, parentView, popupOffset, categories, subCategories, selectedIndex, categoryController);
        }
        CategoryPopupContent categoryPopupContent = popup;
        categoryPopupContent.selectedIndex = selectedIndex;
        categoryPopupContent.indicator.setSelection(categoryPopupContent.selectedIndex);
        categoryPopupContent.indicator.refresh();
        // The x offset equals the side margin, so the narrowed popup sits centred under the
        // anchor.
        categoryPopupContent.popupWindow.showAsDropDown(categoryPopupContent.anchorView, categoryPopupContent.margin, 0);
        // The delay in milliseconds is parsed from a string resource, and Integer.valueOf throws
        // NumberFormatException if that string does not hold an integer. The no-argument Handler
        // binds to the calling thread's Looper, so show must run on a thread that has one.
        new Handler().postDelayed(new CategoryPopupDelayTask(this), (long) Integer.valueOf(context.getResources().getString(com.education.b.tools.R.string.popup_window_category_anim_duration)).intValue());
    }
}
