/*
 * Shows a full-screen adoption guide in a PopupWindow over the window that holds a given adoption
 * icon. The touch listener and the button listener both receive this guide, and show records the
 * icon in adoptIcon before displaying, so adoptIcon stays null until the first show.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.education.b.tools.R;

/**
 * 采纳的引导.
 */
public final class ChatAdoptGuide {

    PopupWindow popupWindow;
    AdoptIconHolder adoptIcon;

    public ChatAdoptGuide(final Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_chat_adopt_guide, null);
        contentView.setOnTouchListener(new AdoptGuideTouchListener(this));
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Button button = (Button) contentView
                .findViewById(R.id.button_comment_adopt);
        button.setOnClickListener(new AdoptGuideClickListener(this));
    }

    /** Covers the window of icon's screen; the guide's button adopts as the icon does. */
    public void show(AdoptIconHolder icon) {
        adoptIcon = icon;
        // Anchors on the icon's root view at offset 0, 0 with no gravity, so the match-parent
        // popup covers that whole window.
        popupWindow.showAtLocation(icon.imageView.getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }
}
