package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * RefreshManager's messages on the main thread: 2 a photo search record asked about (a question
 * made of it, or its value cleared), whose cached message goes; 4 the newest photograph messages.
 */
final class RefreshMessageHandler extends Handler {
	private final RefreshManager manager;

	RefreshMessageHandler(RefreshManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 2 && message.obj != null) {
			manager.evictPhotograph((String) message.obj);
		} else if (message.what == 4) {
			manager.photographCache.bean = (com.jalsania.wenta.network.entity.PhotographMsgsBean) message.obj;
			manager.photographCache.save();
		}
	}
}
