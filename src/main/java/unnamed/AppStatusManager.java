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

/**
 * Lazily created singleton. The screen size is read only in the constructor, so it keeps the
 * values from creation time.
 */
public final class AppStatusManager
{
    private boolean updating = false;
    private static AppStatusManager instance = null;
    public static void preload() {}
    private Core app = null;

    private AppStatusManager()
    {
        this.app = Core.getInstance();

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ((WindowManager)this.app.getSystemService("window")).getDefaultDisplay().getMetrics(localDisplayMetrics);
        this.screenHeight = localDisplayMetrics.heightPixels;
        this.screenWidth = localDisplayMetrics.widthPixels;

        Log.i("ApplicationStatusManager", "w = " + this.screenWidth + ", h = " + this.screenHeight);
    }

    public static AppStatusManager getInstance()
    {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    long serviceTimeOffset = 0L;

    public final long getServerTime()
    {
        // Device time shifted by serviceTimeOffset. With the default of 0 this is plain device
        // time.
        return System.currentTimeMillis() + serviceTimeOffset;
    }

    public final void syncServiceTime()
    {
        // The request is tagged "serviceTime", and the callback receives this manager.
        XNetTag tag = new XNetTag("serviceTime");
        NetworkRequests.requestServiceTime(tag, new ServiceTimeCallback(this));
    }

    public final void setUpdating(boolean paramBoolean)
    {
        this.updating = paramBoolean;
        Intent localIntent2;
        if (paramBoolean) {
            Intent localIntent1 = new Intent(this.app.getApplicationContext(), UpdateService.class);
            this.app.startService(localIntent1);
        } else {
            localIntent2 = new Intent(this.app.getApplicationContext(), UpdateService.class);
            this.app.startService(localIntent2);
        }
    }

    public final boolean isUpdating() {
        return updating;
    }

    /**
     * Whether this package's process is in the foreground, where the Wi-Fi toasts can be seen.
     */
    public final boolean isInForeground() {
        List localList = ((ActivityManager)this.app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (localList == null) {
            return false;
        }

        Iterator localIterator = localList.iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                return false;
            }

            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) localIterator.next();
            // Matches only a process named after this package at IMPORTANCE_FOREGROUND.
            boolean process = info.processName.equals(this.app.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            if (!process) continue; return true;
        }
    }

    private boolean noPhotoState = false;

    public final boolean isNoPhotoStateOn()
    {
        return noPhotoState;
    }

    public final void setNoPhotoState(boolean paramBoolean)
    {
        // Setting the same state again starts no service and shows no toast.
        if (noPhotoState != paramBoolean)
        {
            noPhotoState = paramBoolean;
            Intent localIntent2;

            if (paramBoolean) {
                Intent localIntent1 = new Intent(this.app.getApplicationContext(), UpdateService.class);
                this.app.startService(localIntent1);
            } else {
                localIntent2 = new Intent(this.app.getApplicationContext(), UpdateService.class);
                this.app.startService(localIntent2);
            }

            if (isInForeground()) {
                // no_photo_mode defaults to 2 when it is unset. The toasts appear only in mode 0.
                int mode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
                if (mode == 0) {
                    if (!paramBoolean) {
                        Toast.makeText(app, R.string.text_no_wifi_toast, 1).show();
                    }
                    if (paramBoolean) {
                        Toast.makeText(app, R.string.text_wifi_toast, 1).show();
                    }
                }
            }
        }
    }

    public final void setNoPhotoMode(int mode)
    {
        int curMode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
        // Entering mode 0 from another mode samples wifi now. Without wifi and in the foreground,
        // the setting hint is toasted.
        if ((mode == 0) && (curMode != 0)) {
            this.noPhotoState = CommonUtils.isWifiConnected(this.app);

            if ((!this.noPhotoState) && (isInForeground())) {
                Toast.makeText(this.app, R.string.text_no_wifi_toast_setting, 0).show();
            }
        }
        // The mode is stored even when it is unchanged.
        PreferenceStore.getInstance().putInt("no_photo_mode", mode);
    }

    public final boolean isNoPhotoModeEnabled() {
        int mode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
        // Mode 1 gives false and mode 0 follows noPhotoState. Any other value, including the
        // default 2, gives true.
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
     * Returns null unless the storage state is "mounted". The directory is created if it is
     * missing.
     */
    public static File getAppDir() {
        File localObject = null;
        String str = Environment.getExternalStorageState();
        if ("mounted".equals(str)) {
            localObject = new File(Environment.getExternalStorageDirectory(), "问他");
            if (!localObject.exists())
                localObject.mkdirs();
        }
        return localObject;
    }



}
