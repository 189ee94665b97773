/*
 * Shows a bottom-anchored popup with search and ask buttons, playing a parallel enter animation in
 * show and a mirrored exit animation in hide that ends by destroying the popup. The views come
 * from the inherited contentView and share one SearchAskClickListener, which calls back into
 * hideCompositionGuide, hide and closeLater. A composition guide image, gated by a stored flag
 * that is cleared when used, may zoom in 500 ms after show; while it is visible,
 * hideCompositionGuide intercepts taps and hide calls so the next input only dismisses the guide.
 * The popup window becomes focusable 1000 ms after show.
 */
package unnamed;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;

public final class SearchAskPopup extends BasePopupWindow {
    /**
     * Holds the AnimatorSet built and started by show.
     */
    Animator enterAnimator;
    /**
     * Holds the AnimatorSet built by hide; its end listener destroys the popup.
     */
    private Animator exitAnimator;
    /**
     * Built during field initialization with this, so the listener holds the popup before the
     * constructor body runs; it only uses the popup when a click arrives.
     */
    private View.OnClickListener clickListener = new SearchAskClickListener(this);
    /**
     * These findViewById calls run as field initializers right after the BasePopupWindow
     * constructor returns, so contentView must already hold the layout from getLayoutId; an id
     * missing from it leaves a field null and the constructor's listener calls would throw.
     */
    private View popupBackground = this.contentView.findViewById(R.id.view_search_ask_content_popup_background);
    private View contentBackground = this.contentView.findViewById(R.id.view_search_ask_content_background);
    private ImageButton closeButton = (ImageButton) this.contentView.findViewById(R.id.button_search_ask_close);
    private TextView askTextView = (TextView) this.contentView.findViewById(R.id.textView_ask);
    private TextView searchTextView = (TextView) this.contentView.findViewById(R.id.textView_search);
    /**
     * Its VISIBLE state is what hideCompositionGuide tests to decide whether a tap or hide call is
     * consumed.
     */
    ImageView compositionGuideImage = (ImageView) this.contentView.findViewById(R.id.imageView_search_composition_guide);
    private ImageButton searchButton = (ImageButton) this.contentView.findViewById(R.id.imageButton_search);
    ImageButton askButton = (ImageButton) this.contentView.findViewById(R.id.imageButton_ask);
    /**
     * Close icon that show rotates to 45 degrees and fades out while closeButton rotates in from
     * -45 degrees and fades in; hide reverses the swap.
     */
    ImageButton closeOriginalButton = (ImageButton) this.contentView.findViewById(R.id.button_search_ask_close_original);

    /**
     * @param activity 关联的Activity
     */
    public SearchAskPopup(Activity activity) {
        super(activity);
        // Six views share one listener, which dispatches on the view id; the key listener from the
        // base class is attached to contentBackground only.
        this.contentBackground.setOnClickListener(this.clickListener);
        this.popupBackground.setOnClickListener(this.clickListener);
        this.closeButton.setOnClickListener(this.clickListener);
        this.askTextView.setOnClickListener(this.clickListener);
        this.searchTextView.setOnClickListener(this.clickListener);
        this.contentBackground.setOnKeyListener(this.keyListener);
        this.askButton.setOnClickListener(this.clickListener);
        this.searchButton.setOnClickListener(this.clickListener);
    }

    /**
     * 显示弹窗
     *
     * @param parent 父窗口
     */
    public final void show(View parent) {
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the window that
        // holds parent.
        this.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // The backdrop dims only to 0.8 alpha; hide animates from the same 0.8 back to 0.
        ObjectAnimator popupContentBackgroundAnimator = ObjectAnimator.ofFloat(this.popupBackground, "alpha", 0.0F, 0.8F);
        popupContentBackgroundAnimator.setDuration(200L);

        //内容background
        float f1 = this.dpToPx(80);

        // The content slides up from 80 dp below its resting place to 0 over 200 ms.
        ObjectAnimator contentBackgroundAnimator = ObjectAnimator.ofFloat(this.contentBackground, "translationY", f1, 0.0F);
        contentBackgroundAnimator.setDuration(200L);

        //提问按钮弹出
        ValueAnimator askButtonTranslationYAnimator = ObjectAnimator.ofFloat(askButton, "translationY", dpToPx(102), 0.0F);
        // The ask button's main move and scale all wait 50 ms, so they run from 50 to 250 ms,
        // starting at -72 dp across and 102 dp down at half size.
        askButtonTranslationYAnimator.setDuration(200L);
        askButtonTranslationYAnimator.setStartDelay(50L);

        ValueAnimator askButtonTranslationXAnimator = ObjectAnimator.ofFloat(askButton, "translationX", dpToPx(-72), 0.0F);
        askButtonTranslationXAnimator.setDuration(200L);
        askButtonTranslationXAnimator.setStartDelay(50L);

        ObjectAnimator askButtonScaleXAnimator = ObjectAnimator.ofFloat(askButton, "scaleX", 0.5F, 1.0F);
        askButtonScaleXAnimator.setDuration(200L);
        askButtonScaleXAnimator.setStartDelay(50L);

        ObjectAnimator askButtonScaleYAnimator = ObjectAnimator.ofFloat(askButton, "scaleY", 0.5F, 1.0F);
        askButtonScaleYAnimator.setDuration(200L);
        askButtonScaleYAnimator.setStartDelay(50L);

        // The four GoBack animators have equal start and end values, so during the first 50 ms
        // they pin the ask button at the same offset and half scale that the delayed animators
        // later start from.
        ObjectAnimator askButtonTranslationYGoBackAnimator = ObjectAnimator.ofFloat(askButton, "translationY", dpToPx(102), dpToPx(102));
        askButtonTranslationYGoBackAnimator.setDuration(50L);

        ObjectAnimator askButtonTranslationXGoBackAnimator = ObjectAnimator.ofFloat(askButton, "translationX", dpToPx(-72), dpToPx(-72));
        askButtonTranslationXGoBackAnimator.setDuration(50L);

        ObjectAnimator askButtonScaleXGoBackAnimator = ObjectAnimator.ofFloat(askButton, "scaleX", 0.5F, 0.5F);
        askButtonScaleXGoBackAnimator.setDuration(50L);

        ObjectAnimator askButtonScaleYGoBackAnimator = ObjectAnimator.ofFloat(askButton, "scaleY", 0.5F, 0.5F);
        askButtonScaleYGoBackAnimator.setDuration(50L);

        //拍照按钮弹出
        ValueAnimator searchButtonTranslationYAnimator = ObjectAnimator.ofFloat(this.searchButton, "translationY", dpToPx(102), 0.0F);
        // The search button has no delay: it travels from 72 dp right and 102 dp down to rest over
        // 0 to 250 ms, landing at the same moment as the ask button.
        searchButtonTranslationYAnimator.setDuration(250L);

        ValueAnimator searchButtonTranslationXAnimator = ObjectAnimator.ofFloat(this.searchButton, "translationX", dpToPx(72), 0.0F);
        searchButtonTranslationXAnimator.setDuration(250L);

        ObjectAnimator searchButtonScaleXAnimator = ObjectAnimator.ofFloat(this.searchButton, "scaleX", 0.5F, 1.0F);
        searchButtonScaleXAnimator.setDuration(250L);

        ObjectAnimator searchButtonScaleYAnimator = ObjectAnimator.ofFloat(this.searchButton, "scaleY", 0.5F, 1.0F);
        searchButtonScaleYAnimator.setDuration(250L);

        //按钮跳动动画
        ValueAnimator askButtonTranslationYLittleBallBounceAnimator = ObjectAnimator.ofFloat(askButton, "translationY", 0.0F, 5.875F, 0.0F);
        // All four bounces start at 250 ms, when the pop-out moves end, and go out and back within
        // 100 ms; their offsets are raw pixel values rather than dpToPx results, so the bounce
        // size does not follow screen density.
        askButtonTranslationYLittleBallBounceAnimator.setStartDelay(250L);
        askButtonTranslationYLittleBallBounceAnimator.setDuration(100L);

        ValueAnimator askButtonTranslationXLittleBallBounceAnimator = ObjectAnimator.ofFloat(askButton, "translationX", 0.0F, -5.0F, 0.0F);
        askButtonTranslationXLittleBallBounceAnimator.setStartDelay(250L);
        askButtonTranslationXLittleBallBounceAnimator.setDuration(100L);

        ValueAnimator searchButtonTranslationYLittleBallBounceAnimator = ObjectAnimator.ofFloat(searchButton, "translationY", 0.0F, 9.344999F, 0.0F);
        searchButtonTranslationYLittleBallBounceAnimator.setStartDelay(250L);
        searchButtonTranslationYLittleBallBounceAnimator.setDuration(100L);

        ValueAnimator searchButtonTranslationXLittleBallBounceAnimator = ObjectAnimator.ofFloat(searchButton, "translationX", 0.0F, 5.0F, 0.0F);
        searchButtonTranslationXLittleBallBounceAnimator.setStartDelay(250L);
        searchButtonTranslationXLittleBallBounceAnimator.setDuration(100L);

        //文字出现
        ObjectAnimator searchTextViewShowUpAnimator = ObjectAnimator.ofFloat(searchTextView, "alpha", 0.0F, 1.0F);
        // The labels fade in from 100 ms to 400 ms, the last part of the enter set to finish.
        searchTextViewShowUpAnimator.setDuration(300);
        searchTextViewShowUpAnimator.setStartDelay(100L);

        ObjectAnimator askTextViewShowUpAnimator = ObjectAnimator.ofFloat(askTextView, "alpha", 0.0F, 1.0F);
        askTextViewShowUpAnimator.setDuration(300);
        askTextViewShowUpAnimator.setStartDelay(100L);

        //关闭按钮显示
        ObjectAnimator closeOriginalButtonAnimator = ObjectAnimator.ofFloat(this.closeOriginalButton, "rotation", 0.0F, 45.0F);
        closeOriginalButtonAnimator.setDuration(200L);

        ObjectAnimator closeOriginalButtonFadeOutAnimator = ObjectAnimator.ofFloat(this.closeOriginalButton, "alpha", 1.0F, 0.0F);
        closeOriginalButtonFadeOutAnimator.setDuration(200L);

        // closeButton starts at -45 degrees and alpha 0 and ends upright and opaque just as the
        // original icon reaches 45 degrees and alpha 0, both over the same 200 ms.
        ObjectAnimator closeButtonAnimator = ObjectAnimator.ofFloat(this.closeButton, "rotation", -45.0F, 0.0F);
        closeButtonAnimator.setDuration(200L);

        ObjectAnimator closeButtonFadeOutAnimator = ObjectAnimator.ofFloat(this.closeButton, "alpha", 0.0F, 1.0F);
        closeButtonFadeOutAnimator.setDuration(200L);

        //加到动画域里面
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        // Every animator is joined with with(), so all start together and their own delays form
        // the timeline: backdrop, content and close icons 0 to 200 ms, search button 0 to 250 ms,
        // ask button held until 50 ms then moving to 250 ms, bounces 250 to 350 ms and labels 100
        // to 400 ms.
        enterAnimatorSet.play(popupContentBackgroundAnimator).with(contentBackgroundAnimator)
                .with(askButtonTranslationXAnimator).with(askButtonTranslationYAnimator)
                .with(searchButtonTranslationXAnimator).with(searchButtonTranslationYAnimator)
                .with(searchButtonScaleXAnimator).with(searchButtonScaleYAnimator)
                .with(askButtonScaleXAnimator).with(askButtonScaleYAnimator)
                .with(askButtonTranslationXGoBackAnimator).with(askButtonTranslationYGoBackAnimator)
                .with(askButtonScaleXGoBackAnimator).with(askButtonScaleYGoBackAnimator)
                .with(askTextViewShowUpAnimator).with(searchTextViewShowUpAnimator)
                .with(closeButtonFadeOutAnimator).with(closeButtonAnimator)
                .with(closeOriginalButtonFadeOutAnimator).with(closeOriginalButtonAnimator)
                .with(askButtonTranslationYLittleBallBounceAnimator).with(askButtonTranslationXLittleBallBounceAnimator)
                        .with(searchButtonTranslationXLittleBallBounceAnimator).with(searchButtonTranslationYLittleBallBounceAnimator);

        this.enterAnimator = enterAnimatorSet;
        this.enterAnimator.start();

        // The stored flag defaults to the config's hasSearchComposition and is written false as
        // soon as show decides to display the guide, so later show calls skip it while the stored
        // value stays false.
        if (PreferenceStore.getInstance().getBoolean("KEY_SHOW_COMPOSITION_GUIDE", AppSession.getInstance().getConfig().hasSearchComposition)) {
            PreferenceStore.getInstance().putBoolean("KEY_SHOW_COMPOSITION_GUIDE", false);
            final Animator imageAnimator = AnimatorInflater.loadAnimator(this.activity, R.anim.animator_zoom_in);
            imageAnimator.setTarget(this.compositionGuideImage);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Turning off the backdrop's clickability keeps a backdrop tap from closing
                    // the popup while the guide is up; the zoom-out end listener in
                    // hideCompositionGuide turns it back on.
                    SearchAskPopup.this.popupBackground.setClickable(false);
                    imageAnimator.start();
                }
            }, 500);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focus is granted 1000 ms after show, once the enter set has ended; a showing
                // PopupWindow applies a focusable change only after update(), which is why that
                // call follows.
                SearchAskPopup.this.popupWindow.setFocusable(true);
                SearchAskPopup.this.popupWindow.update();
            }
        }, 1000L);
    }

    /**
     * Returns CommonUtils.getDimension for the given dp and the activity; each caller uses the
     * result as a pixel translation, for example dpToPx(102) as the lowered start of both buttons.
     */
    private int dpToPx(int dp) {
        return CommonUtils.getDimension(dp, this.activity);
    }

    /**
     * Returns true and starts the zoom-out when the guide image is VISIBLE, telling the click
     * listener and hide that the input is used up; returns false otherwise. The image stays
     * VISIBLE until the zoom-out ends, so a tap during those frames starts another zoom-out and is
     * consumed again.
     */
    final boolean hideCompositionGuide() {
        if (this.compositionGuideImage.getVisibility() == View.VISIBLE) {
            final Animator imageAnimator = AnimatorInflater.loadAnimator(this.activity, R.anim.animator_zoom_out);
            imageAnimator.setTarget(this.compositionGuideImage);
            imageAnimator.addListener(new AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animation) {
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    // Restoring clickability undoes the setClickable(false) from show, and GONE
                    // makes later calls return false so taps reach their normal actions.
                    SearchAskPopup.this.popupBackground.setClickable(true);
                    SearchAskPopup.this.compositionGuideImage.setVisibility(View.GONE);
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                }
            });
            imageAnimator.start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 一秒后关闭弹窗
     */
    static void closeLater(final SearchAskPopup popup) {
        // Unlike hide, this skips the exit animation and calls destroyPopup directly after 1000
        // ms; new Handler() binds to the calling thread's looper, so the caller must be on a
        // thread with one, such as the UI thread that delivers clicks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.destroyPopup();
            }
        }, 1000L);
    }

    @Override
    protected final void hide() {
        // While the guide is visible a hide request only dismisses the guide and the popup stays
        // open.
        if (!hideCompositionGuide()) {
            //内容background淡出
            ObjectAnimator popupContentBackgroundAnimator = ObjectAnimator.ofFloat(this.popupBackground, "alpha", 0.8F, 0.0F);
            popupContentBackgroundAnimator.setDuration(200L);
            //内容background
            ObjectAnimator contentBackgroundAnimator = ObjectAnimator.ofFloat(this.contentBackground, "translationY", 0.0F, this.contentBackground.getHeight());
            contentBackgroundAnimator.setDuration(200L);
            //提问按钮收回
            ObjectAnimator askButtonTranslationYAnimator = ObjectAnimator.ofFloat(askButton, "translationY", 0.0F, dpToPx(102));
            askButtonTranslationYAnimator.setDuration(200L);

            ObjectAnimator askButtonTranslationXAnimator = ObjectAnimator.ofFloat(askButton, "translationX", 0.0F, dpToPx(-72));
            askButtonTranslationXAnimator.setDuration(200L);

            ObjectAnimator askButtonScaleXAnimator = ObjectAnimator.ofFloat(askButton, "scaleX", 1.0F, 0.5F);
            askButtonScaleXAnimator.setDuration(200L);

            ObjectAnimator askButtonScaleYAnimator = ObjectAnimator.ofFloat(askButton, "scaleY", 1.0F, 0.5F);
            askButtonScaleYAnimator.setDuration(200L);

            //拍照按钮收回
            ObjectAnimator searchButtonTranslationYAnimator = ObjectAnimator.ofFloat(searchButton, "translationY", 0.0F, dpToPx(102));
            // The search button waits 50 ms and then moves back in 150 ms, so both buttons reach
            // their lowered offsets at 200 ms; in show it was the ask button that was delayed.
            searchButtonTranslationYAnimator.setDuration(150L);
            searchButtonTranslationYAnimator.setStartDelay(50L);

            ObjectAnimator searchButtonTranslationXAnimator = ObjectAnimator.ofFloat(searchButton, "translationX", 0.0F, dpToPx(72));
            searchButtonTranslationXAnimator.setDuration(150L);
            searchButtonTranslationXAnimator.setStartDelay(50L);

            ObjectAnimator searchButtonScaleXAnimator = ObjectAnimator.ofFloat(searchButton, "scaleX", 1.0F, 0.5F);
            searchButtonScaleXAnimator.setDuration(150L);
            searchButtonScaleXAnimator.setStartDelay(50L);

            ObjectAnimator searchButtonScaleYAnimator = ObjectAnimator.ofFloat(searchButton, "scaleY", 1.0F, 0.5F);
            searchButtonScaleYAnimator.setDuration(150L);
            searchButtonScaleYAnimator.setStartDelay(50L);

            //透明度
            ObjectAnimator searchButtonFadeOutAnimator = ObjectAnimator.ofFloat(searchButton, "alpha", 1.0F, 0.0F);
            // Unlike show, hide also fades both buttons to alpha 0 over 200 ms.
            searchButtonFadeOutAnimator.setDuration(200L);

            ObjectAnimator askButtonFadeOutAnimator = ObjectAnimator.ofFloat(askButton, "alpha", 1.0F, 0.0F);
            askButtonFadeOutAnimator.setDuration(200L);

            //文字消失
            ObjectAnimator searchTextViewFadeOutAnimator = ObjectAnimator.ofFloat(searchTextView, "alpha", 1.0F, 0.0F);
            // The labels take 300 ms, the longest animator here, so the exit set lasts about 300
            // ms before its end listener fires.
            searchTextViewFadeOutAnimator.setDuration(300);

            ObjectAnimator askTextViewFadeOutAnimator = ObjectAnimator.ofFloat(askTextView, "alpha", 1.0F, 0.0F);
            askTextViewFadeOutAnimator.setDuration(300);

            ObjectAnimator closeOriginalButtonAnimator = ObjectAnimator.ofFloat(this.closeOriginalButton, "rotation", 45.0F, 0.0F);
            closeOriginalButtonAnimator.setDuration(200L);

            ObjectAnimator closeOriginalButtonFadeOutAnimator = ObjectAnimator.ofFloat(this.closeOriginalButton, "alpha", 0.0F, 1.0F);
            closeOriginalButtonFadeOutAnimator.setDuration(200L);

            ObjectAnimator closeButtonAnimator = ObjectAnimator.ofFloat(this.closeButton, "rotation", 0.0F, -45.0F);
            closeButtonAnimator.setDuration(200L);

            ObjectAnimator closeButtonFadeOutAnimator = ObjectAnimator.ofFloat(this.closeButton, "alpha", 1.0F, 0.0F);
            closeButtonFadeOutAnimator.setDuration(200L);

            //加到动画域里面
            AnimatorSet exitAnimatorSet = new AnimatorSet();
            exitAnimatorSet.play(popupContentBackgroundAnimator).with(contentBackgroundAnimator)
                    .with(askButtonTranslationXAnimator).with(askButtonTranslationYAnimator)
                    .with(searchButtonTranslationXAnimator).with(searchButtonTranslationYAnimator)
                    .with(searchButtonScaleXAnimator).with(searchButtonScaleYAnimator)
                    .with(askButtonScaleXAnimator).with(askButtonScaleYAnimator)
                    .with(askTextViewFadeOutAnimator).with(searchTextViewFadeOutAnimator)
                    .with(closeButtonFadeOutAnimator).with(closeButtonAnimator)
                    .with(closeOriginalButtonFadeOutAnimator).with(closeOriginalButtonAnimator)
                    .with(searchButtonFadeOutAnimator).with(askButtonFadeOutAnimator);
            this.exitAnimator = exitAnimatorSet;
            this.exitAnimator.addListener(new AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animation) {
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    // The popup is destroyed only when the whole exit set reports its end, after
                    // the slowest animator has finished.
                    SearchAskPopup.this.destroyPopup();
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                }
            });
            this.exitAnimator.start();
        }
    }

    @Override
    protected final int getLayoutId() {
        // Layout handed to the base class; every id looked up in the field initializers must exist
        // in it.
        return R.layout.popup_window_search_and_ask;
    }
}
