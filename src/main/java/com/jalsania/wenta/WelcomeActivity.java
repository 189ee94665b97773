/*
 * Launch screen. After BaseActivity setup it sets the theme, status bar and layout, and starts
 * background requests for bubble data, player config and settings. A logged-in user is sent
 * straight to TabActivity through AppState. Anyone else waits about 3 seconds, seeing a downloaded
 * flash image that can be tapped if one exists, while a version check races a 2-second retry task
 * and a 3-second timeout task. Static methods let helper classes store the version, reach the
 * handler, and trigger navigateToTab or finishFlash.
 */
package com.jalsania.wenta;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.tables.LifecycleHelper;
import com.jalsania.wenta.theme.ThemeHelper;
import com.jalsania.wenta.strings.StatusBarHelper;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.tab.TabActivity;
import com.education.b.tools.R;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.ActivityTracker;
import unnamed.AppState;
import unnamed.CommonUtils;
import unnamed.Analytics;
import unnamed.DeviceUtil;
import unnamed.ImageDisplayHelper;
import unnamed.NavigateRunnable;
import unnamed.NetworkRequests;
import unnamed.PlayerConfigCallback;
import unnamed.PushManager;
import unnamed.PlayerManager;
import unnamed.GetBubbleCallback;
import unnamed.SettingsLoader;
import unnamed.SessionManager;
import unnamed.SkipClickListener;
import unnamed.TransitionDirection;
import unnamed.DelayedNavigateTask;
import unnamed.FlashScreenManager;
import unnamed.UpdateCheckCallback;
import unnamed.UpdateManager;
import unnamed.UpdateTimeoutTask;
import unnamed.UpdateRetryTask;
import unnamed.UpgradeCallback;
import unnamed.UserGuidePrefs;
import unnamed.UserManager;

/**
 * 启动，欢迎页面
 */
public class WelcomeActivity extends BaseActivity
{
    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler;
    /**
     * Stays null unless setVersion is called; openTab forwards it to TabActivity under
     * "BT_VERSION".
     */
    private BTVersion version;

    public WelcomeActivity()
    {
        handler = new Handler();
    }

    public static void setVersion(WelcomeActivity activity, BTVersion version)
    {
        activity.version = version;
    }

    public static Handler getHandler(WelcomeActivity activity)
    {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        ThemeHelper.init(this);
        LifecycleHelper.init(this);
        // Overrides BaseActivity's default RIGHT, so finishing the splash plays the LEFT
        // transition.
        exitDirection = TransitionDirection.LEFT;
        setContentView(R.layout.activity_welcome);
        setSwipeBackEnable(false);
        if(UserManager.getInstance().hasUser())
        {
            SessionManager.getInstance().start();
        }
        // Runs after BaseActivity.onCreate has already pushed this activity onto the tracker.
        ActivityTracker.reset();
        NetworkRequests.getBubble(new XNetTag("GET_BUBBLE"), new GetBubbleCallback());
        CommonUtils.bindUserId(this, UserManager.getInstance().getUser().uId);
        NetworkRequests.getPlayerConfig(new XNetTag("GET_PLAYER_CONFIG"), new PlayerConfigCallback());
        SettingsLoader.load();
        DeviceUtil.init();
        if(AppState.isFirstLaunch())
        {
            PlayerManager.getInstance().prepare();
            Analytics.onEvent(this, "1001", "");
        }
        // The logged-in path skips the flash image and the version check entirely.
        if(UserManager.getInstance().isLoggedIn())
        {
            UserGuidePrefs.markShown("ka");
            AppState.launch(this, TabActivity.class);
        } else
        {
            boolean notFirstLaunch;
            if(!AppState.isFirstLaunch())
            {
                notFirstLaunch = true;
            } else
            {
                notFirstLaunch = false;
            }
            if(notFirstLaunch)
            {
                ImageView flashImageView = (ImageView)findViewById(R.id.imageView_flash);
                String flashImageUrl = FlashScreenManager.getFlashImageUrl();
                // The flash layout is used only for a non-empty URL; on the first launch, or with
                // no URL, the plain 3-second delay is used instead.
                if(!TextUtils.isEmpty(flashImageUrl))
                {
                    FlashScreenManager.clear();
                    RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)flashImageView.getLayoutParams();
                    layoutparams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutparams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    flashImageView.setLayoutParams(layoutparams);
                    ImageDisplayHelper.display(flashImageUrl, flashImageView);
                    DelayedNavigateTask delayedNavigateTask = new DelayedNavigateTask(this);
                    // The skip listener receives the same task instance that is posted for 3000
                    // ms.
                    handler.postDelayed(delayedNavigateTask, 3000L);
                    flashImageView.setOnClickListener(new SkipClickListener(this, delayedNavigateTask));
                } else
                {
                    delayedNavigate();
                }
            } else
            {
                delayedNavigate();
            }
            // The shared manager is reset and given a fresh lock and a cleared resultApplied flag
            // before the version request goes out.
            UpdateManager.getInstance(this).reset();
            UpdateManager updateManager = UpdateManager.getInstance(this);
            UpgradeCallback upgradeCallback = new UpgradeCallback(this);
            updateManager.versionLock = new ReentrantLock();
            updateManager.resultApplied = false;
            NetworkRequests.getVersion(new XNetTag("NETWORK_GET_VERSION"), false, new UpdateCheckCallback(updateManager));
            // Both tasks share updateManager; the retry task at 2000 ms also gets the timeout task
            // and this handler, and the timeout task fires at 3000 ms.
            Handler updateHandler = new Handler();
            UpdateTimeoutTask timeoutTask = new UpdateTimeoutTask(updateManager, upgradeCallback);
            updateHandler.postDelayed(new UpdateRetryTask(updateManager, upgradeCallback, updateHandler, timeoutTask), 2000L);
            updateHandler.postDelayed(timeoutTask, 3000L);
        }
        // Opening from a reminder logs event "9301".
        if(getIntent().getBooleanExtra("KEY_FORM_REMIND", false))
        {
            Analytics.onEvent(getApplicationContext(), "9301", "");
        }
        PushManager.getInstance().attach(this);
    }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    @Override
    public void onBackPressed()
    {
    }

    public static void navigateToTab(WelcomeActivity activity)
    {
        activity.openTab();
    }

    private void openTab()
    {
        // WHERE is always 2 from here; finish then removes the splash from the back stack.
        Intent intent = new Intent(this, TabActivity.class);
        intent.putExtra("BT_VERSION", version);
        intent.putExtra("WHERE", 2);
        startActivity(intent);
        finish();
    }

    private void delayedNavigate()
    {
        // Uses the same 3000 ms delay as the flash-image path.
        handler.postDelayed(new NavigateRunnable(this), 3000L);
    }

    // 闪屏状态为 -4 时进入主页，否则按状态码提示后关闭
    public static void finishFlash(WelcomeActivity activity)
    {
        if(FlashScreenManager.getStatus() == FlashScreenManager.STATUS_READY)
        {
            activity.openTab();
        } else
        {
            activity.showErrorAndFinish(FlashScreenManager.getStatus());
        }
    }

    /**
     * Synchronized on the activity; the status read in finishFlash is passed to showError before
     * the screen closes.
     */
    private synchronized void showErrorAndFinish(int status)
    {
        CommonUtils.showError(this, status);
        finish();
    }
}
