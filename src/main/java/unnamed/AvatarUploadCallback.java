/*
 * Network callback for an avatar upload. It shows a loading dialog when the request starts. On
 * success it stores the returned picture URL on the current user, saves the local bitmap under
 * that URL, tells the loader's listener and shows a success toast. Failures show a failure toast,
 * and the dialog is dismissed on finish and also on failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.UploadImageBean;
import com.education.b.tools.R;

public final class AvatarUploadCallback extends ApiCallback {

	private UserInfoLoader infoLoader;
	private final LoadingDialog loadingDialog;
	private final Context context;
	private final Bitmap bitmap;

	public AvatarUploadCallback(UserInfoLoader infoLoader, LoadingDialog loadingDialog,  Context context, Bitmap bitmap) {
		this.infoLoader = infoLoader;
		this.loadingDialog = loadingDialog;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	public final void onStart(XNetTag tag) {
		super.onStart(tag);
		loadingDialog.show();
	}

	@Override
	public final void onSuccess(XNetTag tag, String method, XNetResponse response) {
		try {
			super.onSuccess(tag, method, response);

			// The cast assumes the response is an UploadImageBean. Any Throwable in this block,
			// such as a failed cast or a null value, is caught and shows the failure toast instead
			// of crashing.
			UploadImageBean uploadImage = (UploadImageBean) response;
			//修改用户信息
			UserManager.getInstance().getUser().upicUrl = uploadImage.value.picUrl;
			// The URL is read back after it is assigned, so the bitmap is saved under the new
			// picture URL.
			CommonUtils.savePhoto(bitmap, UserManager.getInstance().getUser().upicUrl);
			// The listener is optional; with none set, the user data and saved photo are still
			// updated.
			if(infoLoader.listener!=null) {
				infoLoader.listener.onAvatarChanged(bitmap);
			}
			Toast.makeText(context, context.getString(R.string.text_change_avatar_succeed), Toast.LENGTH_SHORT).show();
		} catch(Throwable e) {
			Toast.makeText(context, context.getString(R.string.text_change_avatar_fail), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {
		super.onFailure(tag, error);
		Toast.makeText(context, context.getString(R.string.text_change_avatar_fail), Toast.LENGTH_SHORT).show();
		// onFinish also dismisses the dialog.
		loadingDialog.dismiss();
	}

	@Override
	public final void onFinish(XNetTag tag) {
		super.onFinish(tag);
		loadingDialog.dismiss();
	}
}
