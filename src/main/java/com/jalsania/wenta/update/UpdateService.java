package com.jalsania.wenta.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service AppStatusManager starts while an update is under way. It holds no work yet: the
 * download is made with the upgrade screen.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
