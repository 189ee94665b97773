/*
 * Shows a full-screen voice input popup that runs a recognizer in a saved language and lets the
 * user change the language, retry, cancel or open network settings. The constructor reads the
 * saved language and initializes the recognizer with a VoiceRecognizerListener, which calls back
 * through the static accessors to update the icon, show the recognizing state and schedule
 * closing. show builds the views and either posts first-access work or starts recognition when the
 * network is up. languageSelecting blocks the recognizing UI and scheduled closing while the
 * language dialog is open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音转换窗口
 */
public final class VoiceTransformWindow implements View.OnClickListener, View.OnKeyListener {
    /**
     * 持有的Activity
     */
    private Activity activity;
    /**
     * 回调
     */
    private VoiceRecognizerCallback callback = null;
    /**
     * 语音识别引擎
     */
    VoiceRecognizer recognizer = null;
    /**
     * 监听器
     */
    private VoiceRecognizerListener recognizerListener = null;
    /**
     * 询问语言
     */
    String language = null;
    /**
     * 询问语言名字
     */
    String languageName = null;
    /**
     * 是否可以访问网络
     */
    boolean networkAvailable = false;
    /**
     * 是否正在选择语言
     */
    boolean languageSelecting = false;
    /**
     * 第一次访问
     */
    private boolean firstAccess = false;
    /**
     * 窗口布局
     */
    PopupWindow popupWindow;
    /**
     * 窗口内容
     */
    private View popupView;
    /**
     * 内容容器
     */
    private LinearLayout contentLayout;
    /**
     * 语言选择按钮
     */
    Button languageButton;
    /**
     * 语音转换状态图片
     */
    private ImageView stateImage;
    /**
     * 加载图片
     */
    private ImageView loadingImage;
    /**
     * 取消
     */
    private TextView cancelText;
    /**
     * 确定（或设置网络）
     */
    private TextView confirmText;
    /**
     * 内容文字
     */
    private TextView contentText;
    /**
     * 空白
     */
    private View blankView;

    /**
     * These static accessors let VoiceRecognizerListener reach private state of the window it
     * belongs to.
     */
    public static Activity getActivity(VoiceTransformWindow window) {
        return window.activity;
    }

    /**
     * Null until show has run.
     */
    public static ImageView getStateImage(VoiceTransformWindow window) {
        return window.stateImage;
    }

    public VoiceTransformWindow(Activity activity, VoiceRecognizerCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // 获取存储的询问语言
        SharedPreferences preferences = this.activity.getSharedPreferences("language.xml",
                Context.MODE_PRIVATE);
        // Defaults apply when nothing is stored: the code mandarin with its display name.
        language = preferences.getString("language", "mandarin");
        languageName = preferences.getString("language_name", "普通话");
        // 初始化
        recognizer = new VoiceRecognizerImpl();
        recognizerListener = new VoiceRecognizerListener(this);
        // The listener receives results and volume updates for this window.
        recognizer.initialize(this.activity, recognizerListener);
    }

    public static VoiceRecognizerCallback getCallback(VoiceTransformWindow window) {
        return window.callback;
    }

    /**
     * 延迟关闭窗口，延迟时间固定为1000毫秒
     */
    public static void scheduleDismiss(VoiceTransformWindow window, long delay) {
        window.scheduleDismissAfter(1000L);
    }

    public static void showRecognizing(VoiceTransformWindow window) {
        window.updateRecognizingUi();
    }

    /**
     * Leaves the confirm button relabelled for opening settings; onClick checks networkAvailable
     * to choose that path.
     */
    final void showNoNetwork() {
        stateImage.setImageResource(R.drawable.image_no_wifi);
        contentText.setText(R.string.net_not_connected);
        confirmText.setText(R.string.text_setting_net);
        languageButton.setVisibility(View.GONE);
    }

    final void showReadQuestionLouder() {
        contentText.setText(R.string.text_read_question_louder);
    }

    private void scheduleDismissAfter(long millisecond) {
        // Does nothing while languageSelecting is set; otherwise the recognizer is cancelled at
        // once and DismissRunnable runs after the delay on the calling thread's looper.
        if (!languageSelecting) {
            new Handler().postDelayed(new DismissRunnable(this), millisecond);
            recognizer.cancel();
        }
    }

    /**
     * 更新正在识别的UI
     */
    private void updateRecognizingUi() {
        // Skipped while the language dialog is open.
        if (!languageSelecting) {
            // Confirm and cancel take the colors named for the unclickable and clickable states
            // while recognition runs.
            confirmText.setTextColor(this.activity.getResources().getColor(
                    R.color.voice_window_un_clickable));
            cancelText.setTextColor(this.activity.getResources().getColor(
                    R.color.voice_window_clickable));
            contentText.setText(R.string.text_recognizing);
            // INVISIBLE rather than GONE keeps the surrounding layout from shifting.
            languageButton.setVisibility(View.INVISIBLE);
            stateImage.setVisibility(View.INVISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            // Infinite restart keeps the loading image turning once per second until the animation
            // is replaced or the view goes away.
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
            animationSet.addAnimation(rotateAnimation);
            loadingImage.startAnimation(animationSet);
        }
    }

    /**
     * 判断网络是否可用
     */
    public final boolean isNetworkAvailable() {
        // Returns false with no activity or no active network; otherwise the availability of the
        // active network.
        if (activity != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                return activeNetInfo.isAvailable();
            }
        }
        return false;
    }

    public final void show(View container) {
        // Every call inflates a new view tree and a new popup, replacing the references from an
        // earlier call.
        popupView = LayoutInflater.from(this.activity).inflate(
                R.layout.popup_window_iflytek_voice_transform, null);
        contentLayout = (LinearLayout) popupView.findViewById(R.id.linearLayout_iflytek_content);
        languageButton = (Button) popupView
                .findViewById(R.id.button_iflytek_language_set_up);
        // Shows the saved language name read in the constructor.
        languageButton.setText(languageName);
        stateImage = (ImageView) popupView
                .findViewById(R.id.imageView_iflytek_transform_state);
        cancelText = (TextView) popupView.findViewById(R.id.textView_iflytek_cancel);
        confirmText = (TextView) popupView
                .findViewById(R.id.textView_iflytek_confirm);
        contentText = (TextView) popupView.findViewById(R.id.textView_iflytek_content);
        loadingImage = (ImageView) popupView.findViewById(R.id.mImageViewLoading);
        blankView = popupView.findViewById(R.id.mViewBlank);

        // Back key handling sits on the content layout; every other control routes to onClick.
        contentLayout.setOnKeyListener(this);
        languageButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        stateImage.setOnClickListener(this);
        blankView.setOnClickListener(this);

        Animation animation = AnimationUtils.loadAnimation(this.activity,
                R.anim.popup_window_up_enter);
        animation.setFillAfter(true);
        contentLayout.setAnimation(animation);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // Focusable so the popup gets the Back key.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);

        // The stored flag defaults to true, so only shows made before it is stored as false take
        // the delayed path.
        firstAccess = PreferenceStore.getInstance().getBoolean(
                "IS_FIRST_ACCESS_SEARCH_ACTIVITY", true);
        if (firstAccess) {
            if (firstAccess) {
                Handler handler = new Handler();
                // On first access the work is posted 500 ms later instead of starting recognition
                // here.
                handler.postDelayed(new FirstAccessRunnable(this), 500);
                // Cleared and stored right away so later shows start recognition directly.
                firstAccess = false;
                PreferenceStore.getInstance().putBoolean(
                        "IS_FIRST_ACCESS_SEARCH_ACTIVITY", firstAccess);
            }
        } else {
            // The network check decides both the initial UI and, through networkAvailable, what
            // the confirm button does later.
            if (isNetworkAvailable()) {
                // The language is applied before each start.
                recognizer.setLanguage(language);
                recognizer.start();
                showReadQuestionLouder();
                networkAvailable = true;
            } else {
                showNoNetwork();
                networkAvailable = false;
            }
        }
    }

    public final boolean isShowing() {
        // False before the first show.
        return this.popupWindow == null ? false : this.popupWindow.isShowing();
    }

    /**
     * 关闭窗口
     */
    public final boolean dismiss() {
        // Cancels recognition before closing; both steps skip null fields, and the method always
        // returns true.
        if (recognizer != null) {
            recognizer.cancel();
        }
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        return true;
    }

    private void hideWithAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this.activity,
                R.anim.popup_window_down_exit);
        animation.setFillAfter(true);
        contentLayout.startAnimation(animation);
        // A zero delay still posts DismissRunnable, so the popup closes on a later turn of the
        // looper after the exit animation has started.
        scheduleDismissAfter(0);
        // Pause follows the cancel done in scheduleDismissAfter.
        recognizer.pause();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            hideWithAnimation();
        }
        // Consumes every key, whether or not it was Back.
        return true;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_iflytek_language_set_up:
                // 选择语言
                languageSelecting = true;
                recognizer.pause();
                LanguageSelectDialog languageSelectDialog = new LanguageSelectDialog(
                        this.activity, new LanguageSelectCallback(this));
                // The dismiss callback is registered before the dialog is shown.
                languageSelectDialog
                        .setDismissCallback(new LanguageSelectDismissCallback(this));
                // Labels and values are parallel arrays; values must have at least as many entries
                // as labels.
                String[] labels = Core.getContext().getResources().getStringArray(R.array.language_entries);
                String[] values = Core.getContext().getResources().getStringArray(R.array.language_values);
                List<LanguageOption> list = new ArrayList<LanguageOption>();
                if (labels != null) {
                    for (int i = 0, size = labels.length; i < size; i++) {
                        LanguageOption language = new LanguageOption();
                        language.label = labels[i];
                        language.value = values[i];
                        list.add(language);
                    }
                }
                // The current name marks the selected item.
                languageSelectDialog.populate(languageName, list);
                languageSelectDialog.show();
                break;
            case R.id.textView_iflytek_cancel:
                hideWithAnimation();
                break;
            case R.id.textView_iflytek_confirm:
                // With network, confirm restarts recognition; without it, confirm opens system
                // settings and closes the window a second later.
                if (networkAvailable) {
                    recognizer.restart();
                    updateRecognizingUi();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    this.activity.startActivity(intent);
                    scheduleDismissAfter(1000);
                }

                break;

            // Taps on the blank area show a toast and leave the window open.
            case R.id.mViewBlank:
                ToastUtil.show(activity, activity.getResources().getString(R.string.text_voice_outsize_clicked_toast),
                        Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }
}
