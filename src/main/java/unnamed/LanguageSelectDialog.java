/*
 * Dialog listing language options in a grid of two per row, marking the one whose label matches
 * the current name as selected. Each item carries its value as the view tag and gets a click
 * listener bound to this dialog and that item, and the cancel row gets its own listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.wenta.util.voicerecognizer.view.LanguageSelectItem;
import com.education.b.tools.R;

import java.util.List;

/**
 * 语言选择Dialog
 */
public final class LanguageSelectDialog extends BaseDialog {
    /**
     * 监听器
     */
    LanguageSelectCallback listener = null;
    /**
     * 内容根布局
     */
    private LinearLayout contentLayout = null;

    public LanguageSelectDialog(Context context, LanguageSelectCallback listener) {
        super(context);
        this.listener = listener;
        // The field initializer for contentLayout runs after super() returns and resets the value
        // set by bindViews to null, so the layout is looked up again here.
        contentLayout = (LinearLayout) this.contentView
                .findViewById(R.id.mLinearLayoutContent);
    }

    @Override
    protected final View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_language_select, null);
    }

    /**
     * @param selectedName 当前被选中语言名字
     */
    public final void populate(String selectedName, List<LanguageOption> languages) {
        // Holds the current row; a new row starts at each even index.
        LinearLayout rowLayout = null;
        for (int i = 0; i < languages.size(); i++) {
            // Example: five options give rows (0,1), (2,3) and (4) plus a padding item.
            if (i % 2 == 0) {
                rowLayout = new LinearLayout(context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                contentLayout.addView(rowLayout);
            }
            LanguageOption language = languages.get(i);
            // Selection compares labels with equals, so the name passed in must match a label
            // exactly; a null name selects nothing.
            rowLayout.addView(createItemView(language,
                    language.label.equals(selectedName)));
        }
        // An odd count leaves the last row with one item, and an invisible copy of the first
        // option fills the second weighted slot so that item keeps half the width. An empty list
        // adds no rows and rowLayout stays null.
        if (languages.size() % 2 == 1 && rowLayout != null) {
            LanguageSelectItem dummyView = createItemView(languages.get(0), false);
            dummyView.setVisibility(View.INVISIBLE);
            rowLayout.addView(dummyView);
        }
    }

    private LanguageSelectItem createItemView(LanguageOption language,
                                              boolean isSelected) {
        LanguageSelectItem languageView = new LanguageSelectItem(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 splits each row equally between its two items.
        layoutParams.weight = 1;
        // A fixed 22 pixel top margin, not converted from dp.
        layoutParams.topMargin = 22;
        languageView.setLayoutParams(layoutParams);
        languageView.setSelected(isSelected);
        languageView.setContent(language.label);
        // The tag holds the language value, while the visible text is the label.
        languageView.setTag(language.value);
        languageView.setOnClickListener(new LanguageItemClickListener(this,
                languageView));
        return languageView;
    }

    @Override
    protected final void bindViews(View contentView) {
        contentLayout = (LinearLayout) contentView
                .findViewById(R.id.mLinearLayoutContent);
        View cancelButton = contentView.findViewById(R.id.relativeLayout_cancel);
        cancelButton.setOnClickListener(new LanguageCancelListener(this));
    }
}
