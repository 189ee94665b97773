/*
 * Builds a full-screen PopupWindow showing one floor's title, scrollable text and image, and
 * exposes its views publicly so callers can fill them and show popupWindow. A tap on the content
 * view or on the root layout goes to CircleFloorPopupClickListener, which dismisses the window.
 * The popup is focusable, fades in and out, and owns a FloorImageLoader created from the same
 * context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public final class CircleFloorPopup {

    /**
     * 根View.
     */
    public View contentView;

    /**
     * 浮层显示控件.
     */
    public PopupWindow popupWindow;

    private RelativeLayout rootLayout;

    /**
     * 标题.
     */
    public TextView titleView;

    /**
     * 内容.
     */
    public TextView contentText;

    public FrameLayout imageContainer;
    public ImageView imageView;

    /**
     * 图片加载器.
     */
    public FloorImageLoader floorImageLoader;

    public CircleFloorPopup(final Context context) {
        contentView = LayoutInflater.from(context).inflate(
                R.layout.view_circle_floor_detail,
                null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_circle_floor);
        titleView = (TextView) contentView.findViewById(R.id.textView_circle_floor_title);
        contentText = (TextView) contentView.findViewById(R.id.textView_circle_floor_content);
        imageContainer = (FrameLayout)
                contentView.findViewById(R.id.frameLayout_circle_floor_image_content);
        imageView = (ImageView) contentView.findViewById(R.id.imageView_circle_floor_image_content);

        // Lets long text scroll inside its own TextView instead of growing past the screen.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // 注册监听器，隐藏自己.
        CircleFloorPopupClickListener listener =
                new CircleFloorPopupClickListener(this);
        rootLayout.setOnClickListener(listener);
        contentView.setOnClickListener(listener);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        popupWindow.setFocusable(true);
        // A non-null background lets a focusable PopupWindow close on outside touches and on the
        // back key on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        floorImageLoader = new FloorImageLoader(context);
    }
}
