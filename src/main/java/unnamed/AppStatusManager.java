/*
 * Keeps app-wide state in one lazily created instance: the screen size read once in the
 * constructor, an offset from the device clock to server time, an updating flag, and a no-photo
 * state. Whether the no-photo state matters depends on the "no_photo_mode" preference, which is
 * read from PreferenceStore on every call with 2 as the default. setNoPhotoState starts
 * UpdateService when the state changes. setNoPhotoState and setNoPhotoMode show toasts only while
 * isInForeground finds this package's process at foreground importance. getAppDir is static and
 * needs no instance.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.update.UpdateService;
import com.education.b.tools.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class AppStatusManager
{
    private boolean updating = false;
    private static AppStatusManager instance = null;
    public static void preload() {}
    /**
     * Set from Core.getInstance() in the constructor and used for system services, startService
     * and toasts, so Core must already exist when the first instance is made.
     */
    private Core app = null;

    private AppStatusManager()
    {
        this.app = Core.getInstance();

        // The size is read once here, and nothing in this class reads it again.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)this.app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;

        Log.i("ApplicationStatusManager", "w = " + this.screenWidth + ", h = " + this.screenHeight);
    }

    public static AppStatusManager getInstance()
    {
        // The first call builds the instance, and that build queries the window service through
        // Core.
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    /**
     * Package-private and never written in this class; while it is 0, getServerTime equals the
     * device clock.
     */
    long serviceTimeOffset = 0L;

    public final long getServerTime()
    {
        // Example: with an offset of 5000, a device time of 1000000 gives 1005000.
        return System.currentTimeMillis() + serviceTimeOffset;
    }

    public final void syncServiceTime()
    {
        XNetTag tag = new XNetTag("serviceTime");
        // The request is tagged "serviceTime", and its result goes to a ServiceTimeCallback that
        // holds this instance.
        NetworkRequests.requestServiceTime(tag, new ServiceTimeCallback(this));
    }

    public final void setUpdating(boolean updating)
    {
        this.updating = updating;
        if (updating) {
            this.app.startService(new Intent(this.app.getApplicationContext(), UpdateService.class));
        } else {
            this.app.startService(new Intent(this.app.getApplicationContext(), UpdateService.class));
        }
    }

    public final boolean isUpdating() {
        return updating;
    }

    /**
     * Whether this package's process is in the foreground, where the Wi-Fi toasts can be seen.
     */
    public final boolean isInForeground() {
        List processes = ((ActivityManager)this.app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // A null process list counts as not being in the foreground.
        if (processes == null) {
            return false;
        }

        Iterator iterator = processes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return false;
            }

            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
            // Matches only a process whose name equals the package name, and returns true on the
            // first match at IMPORTANCE_FOREGROUND.
            boolean foreground = info.processName.equals(this.app.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            if (!foreground) continue; return true;
        }
    }

    private boolean noPhotoState = false;

    public final boolean isNoPhotoStateOn()
    {
        return noPhotoState;
    }

    public final void setNoPhotoState(boolean state)
    {
        // Setting the same value again does nothing: no service start and no toast.
        if (noPhotoState != state)
        {
            noPhotoState = state;

            if (state) {
                this.app.startService(new Intent(this.app.getApplicationContext(), UpdateService.class));
            } else {
                this.app.startService(new Intent(this.app.getApplicationContext(), UpdateService.class));
            }

            if (isInForeground()) {
                // Toasts appear only in mode 0. There, false shows the no-Wi-Fi toast and true
                // shows the Wi-Fi toast.
                int mode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
                if (mode == 0) {
                    if (!state) {
                        Toast.makeText(app, R.string.text_no_wifi_toast, Toast.LENGTH_LONG).show();
                    }
                    if (state) {
                        Toast.makeText(app, R.string.text_wifi_toast, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    public final void setNoPhotoMode(int mode)
    {
        int curMode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
        // noPhotoState is seeded from the current Wi-Fi status only when the mode changes into 0
        // from another mode. A repeated setNoPhotoMode(0) keeps the existing state.
        if ((mode == 0) && (curMode != 0)) {
            this.noPhotoState = CommonUtils.isWifiConnected(this.app);

            if ((!this.noPhotoState) && (isInForeground())) {
                Toast.makeText(this.app, R.string.text_no_wifi_toast_setting, Toast.LENGTH_SHORT).show();
            }
        }
        // The new mode is stored last, so the getInt above still sees the old mode.
        PreferenceStore.getInstance().putInt("no_photo_mode", mode);
    }

    public final boolean isNoPhotoModeEnabled() {
        int mode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
        // Example: mode 1 returns false, mode 0 returns noPhotoState, and 2 or any other value
        // returns true.
        switch (mode)
        {
            case 1:
                return false;
            default:
                return true;
            case 0:
                return this.noPhotoState;
        }
    }

    private int screenHeight = 0;

    private int screenWidth = 0;

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }



    /**
     * Returns null when external storage isn't mounted. Otherwise it creates the named folder
     * under the storage root if that folder is missing.
     */
    public static File getAppDir() {
        File appDir = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            appDir = new File(Environment.getExternalStorageDirectory(), "问他");
            if (!appDir.exists())
                appDir.mkdirs();
        }
        return appDir;
    }



}
