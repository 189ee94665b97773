package unnamed;

import android.widget.Toast;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;

/**
 * Shows the toast text the server sent with a response.
 */
final class ToastTask implements Runnable {
	private final XNetResponse response;

	ToastTask(ApiResponseParser parser, XNetResponse response) {
		this.response = response;
	}

	@Override
	public final void run() {
		Toast.makeText(Core.getInstance(), ((BTBean) response).toast, Toast.LENGTH_SHORT).show();
	}
}
