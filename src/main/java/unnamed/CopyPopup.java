/*
 * Shows a small copy bubble over an anchor view; tapping it copies the stored text through
 * CopyClickListener. That listener reads text, context and popupWindow from this class's
 * package-visible fields. The content is measured once at construction, and show picks a vertical
 * placement from the anchor's on-screen position.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.education.b.tools.R;

public final class CopyPopup
{
    PopupWindow popupWindow;
    String text;
    Context context;
    private View contentView;
    private TextView copyView;
    private int contentWidth = 0;

    public CopyPopup(Context context, String text)
    {
        this.context = context;
        this.text = text;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_copy, null);
        copyView = ((TextView)contentView.findViewById(R.id.textView_popup_window_copy));
        // Measuring before show gives the natural width that show uses to
        // center the popup over the anchor.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentWidth = contentView.getMeasuredWidth();
        copyView.setOnClickListener(new CopyClickListener(this));
    }

    public final void show(View anchor)
    {
        // A missing or detached anchor skips showing and leaves popupWindow unset.
        if ((anchor == null) || (anchor.getWindowToken() == null))
            return;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // Centers the popup horizontally: a 400 px anchor and 120 px content give an offsetX of
        // 200 - 60 = 140.
        int offsetX = anchor.getWidth() / 2 - this.contentWidth / 2;
        anchor.getHeight();
        // The pixel value CommonUtils returns for 100 serves both as the near-top limit and as the
        // hidden amount that must be exceeded before the popup shifts.
        int threshold = CommonUtils.getDimension(100, context);
        // If the anchor's top is off screen and its bottom comes within 130 dp of the screen
        // bottom, the popup goes to the screen center.
        if ((location[1] < 0) && (location[1] + anchor.getHeight() > screenHeight - CommonUtils.getDimension(130, context)))
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        else if (location[1] < 0)
        {
            // hidden is how far the anchor's bottom lies above the screen top. At location[1] =
            // -500 and height 300 it is 200; if that exceeds the threshold, the popup drops by
            // half of it, 100.
            int hidden = -anchor.getHeight() - location[1];
            int offsetY = hidden > threshold ? hidden / 2 : 0;
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
        else if (location[1] < threshold)
        {
            // Near the top, offsetY is min(height, threshold) - height: with a threshold of 150,
            // an 80 px anchor gives 0 and a 200 px anchor gives -50. Further down, the final
            // branch uses -height, so the popup's top lines up with the anchor's top.
            int offsetY = (anchor.getHeight() <= threshold ? anchor.getHeight() : threshold) + -anchor.getHeight();
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
        else
            popupWindow.showAsDropDown(anchor, offsetX, -anchor.getHeight());
    }
}
