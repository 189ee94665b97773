/*
 * Builds a bottom action sheet from one inflated layout. The constructor wires the background and
 * the main panel, addItem appends tappable rows, showReport reveals the title and the dividers,
 * and show places everything in a full-screen PopupWindow at the bottom of the anchor's window.
 * Taps on the background and a back-key press both go through dismiss. dismiss plays the exit
 * animation on the main panel and posts a PopupDismissRunnable 200 ms later. popupWindow stays
 * null until show succeeds.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.education.b.tools.R;

public final class ActionPopup
        implements View.OnClickListener, View.OnKeyListener
{
    /**
     * Package-visible, and null until show has been called with an attached anchor.
     */
    PopupWindow popupWindow;
    private Context context;
    private View rootView;
    private View backgroundView;
    private LinearLayout mainLayout;
    private TextView titleView;
    private View dividerFirst;
    private View dividerSecond;

    public ActionPopup(Context context)
    {
        this.context = context;
        // Inflated without a parent, so rows added later get their layout params from mainLayout
        // when they are added.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_common, null);
        backgroundView = this.rootView.findViewById(R.id.view_popup_background);
        mainLayout = ((LinearLayout)this.rootView.findViewById(R.id.linearLayout_popup_main));
        titleView = ((TextView)this.rootView.findViewById(R.id.textView_popup_title));
        dividerFirst = this.rootView.findViewById(R.id.view_popup_divider_first);
        dividerSecond = this.rootView.findViewById(R.id.view_popup_divider_second);
        // Registering a click listener also makes the panel clickable, so taps on it are handled
        // here and fall into the default case of onClick.
        mainLayout.setOnKeyListener(this);
        mainLayout.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        // fillAfter keeps the panel at the animation's last frame; setAnimation lets the animation
        // start when the panel is first drawn.
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.popup_window_up_enter);
        animation.setFillAfter(true);
        mainLayout.setAnimation(animation);
    }

    public final void show(View anchor)
    {
        // A detached anchor has no window token and showAtLocation would throw, so the call does
        // nothing then.
        if ((anchor == null) || (anchor.getWindowToken() == null))
            return;
        // The background view covers the whole screen and catches outside taps.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // Being focusable lets the popup receive key events such as back, which onKey handles.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public final void addItem(int textRes, View.OnClickListener onClickListener)
    {
        // Each call appends one row below the rows already added; nothing here removes rows.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_pop_window_item, null);
        TextView textView = (TextView)itemView.findViewById(R.id.textView_content_pop_window_item);
        textView.setText(textRes);
        textView.setOnClickListener(new PopupItemClickListener(this, onClickListener));
        mainLayout.addView(itemView);
        // The cast works only after addView, which gives the parentless row LinearLayout params;
        // the top margin then spaces this row from the one above.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemView.getLayoutParams();
        layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.padding_large), 0, 0);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * This shows the title and both dividers and returns this for chaining.
     */
    public final ActionPopup showReport(int i)
    {
        titleView.setText(R.string.text_report);
        titleView.setVisibility(View.VISIBLE);
        dividerFirst.setVisibility(View.VISIBLE);
        dividerSecond.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public final void onClick(View view)
    {
        // Only the background id dismisses; taps on the main panel reach default and do nothing.
        switch (view.getId())
        {
            case R.id.view_popup_background:
                dismiss();
                break;
            default:
                break;
        }
    }

    final void dismiss()
    {
        // The exit animation runs on the panel alone; the Handler uses the calling thread's
        // Looper, and the 200 ms delay lets the animation play before PopupDismissRunnable runs.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_window_down_exit);
        animation.setFillAfter(true);
        mainLayout.startAnimation(animation);
        new Handler().postDelayed(new PopupDismissRunnable(this), 200L);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Returns true for every key, so the panel consumes all key events; only the ACTION_DOWN
        // of back dismisses, and the matching ACTION_UP is swallowed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
            dismiss();
        return true;
    }
}
