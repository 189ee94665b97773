/*
 * Follows an image loader's callbacks for a topic's picture, with the dialog shown while it loads
 * and dismissed on every end. On completion the bitmap goes to Core and the topic is shared with
 * true; on failure it is shared with false. On cancel the dialog closes and nothing is shared.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.CircleTopic;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads a topic's picture behind a loading dialog, then shares the topic with it; without the
 * picture, the topic is shared all the same.
 */
public final class ShareImageListener implements ImageLoadingListener {
	private LoadingDialog dialog;
	private Context context;
	private ShareContainer container;
	private CircleTopic topic;

	public ShareImageListener(LoadingDialog dialog, Context context, ShareContainer container, CircleTopic topic) {
		this.dialog = dialog;
		this.context = context;
		this.container = container;
		this.topic = topic;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		dialog.show();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		dialog.dismiss();
		CommonUtils.share(context, container, topic, false);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		dialog.dismiss();
		// Set before the share call, so the bitmap is already in place when that call runs.
		Core.getInstance().setShareImage(bitmap);
		CommonUtils.share(context, container, topic, true);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		dialog.dismiss();
	}
}
