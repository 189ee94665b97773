package unnamed;

import android.graphics.Bitmap;

import com.jalsania.wenta.user.UserFragment;

/**
 * Uploads a picked picture as the new avatar, which the user tab shows once it is taken.
 */
public final class UploadAvatarRunnable implements Runnable {
	private final UserFragment fragment;
	private final Bitmap bitmap;

	public UploadAvatarRunnable(UserFragment fragment, Bitmap bitmap) {
		this.fragment = fragment;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		UserInfoLoader loader = UserFragment.getInfoLoader(fragment);
		loader.listener = loader.callback;
		fragment.uploadAvatar(bitmap);
	}
}
