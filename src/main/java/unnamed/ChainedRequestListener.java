package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.UploadImageBean;

/**
 * An avatar upload and the avatar change that follows it: once the picture is uploaded, its url is
 * sent as the user's avatar under the next tag. The listener hears the upload's start, a failure
 * of either, the upload's reply once the change is taken, and the end of the last request.
 */
public final class ChainedRequestListener implements XNetListener {
	private final XNetListener listener;
	private final XNetTag nextTag;
	private UploadImageBean uploaded;

	public ChainedRequestListener(XNetListener listener, XNetTag nextTag) {
		this.listener = listener;
		this.nextTag = nextTag;
	}

	@Override
	public void onStart(XNetTag tag) {
		if (tag != nextTag) {
			listener.onStart(tag);
		}
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		if (tag != nextTag) {
			uploaded = (UploadImageBean) response;
			NetworkRequests.changeAvatar(nextTag, this, uploaded.value.picUrl);
		} else {
			listener.onSuccess(tag, body, uploaded);
		}
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		listener.onFailure(tag, error);
	}

	@Override
	public void onFinish(XNetTag tag) {
		// The upload's end is not the end when the change was sent after it.
		if (tag == nextTag || uploaded == null) {
			listener.onFinish(tag);
		}
	}
}
