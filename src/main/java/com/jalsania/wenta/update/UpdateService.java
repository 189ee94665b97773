package com.jalsania.wenta.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppStatusManager;
import unnamed.DownloadHolder;

/**
 * Runs the package download while AppStatusManager marks an update under way. AppStatusManager
 * starts it whenever that mark or the Wi-Fi state changes: the download the upgrade screen left
 * in pending starts on its own thread, and with no update under way the service ends.
 */
public class UpdateService extends Service {

	/**
	 * The download asked for and not yet started.
	 */
	public static DownloadHolder pending;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DownloadHolder holder = pending;
		pending = null;
		if (holder != null) {
			new Thread(holder).start();
		} else if (!AppStatusManager.getInstance().isUpdating()) {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
