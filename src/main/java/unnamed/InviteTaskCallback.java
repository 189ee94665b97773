/*
 * Request callback that toasts the invite-sent message on the task's context when the request
 * succeeds; RequestCallback handles every other outcome.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.education.b.tools.R;

/**
 * The server has the invite.
 */
public final class InviteTaskCallback extends RequestCallback {
	private final InviteTask task;

	public InviteTaskCallback(InviteTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		Toast.makeText(task.context, R.string.text_invite_weibo_sent, Toast.LENGTH_SHORT).show();
	}
}
