package unnamed;

import android.content.DialogInterface;

import com.jalsania.wenta.invite.weibo.InviteSinaFragment;

/**
 * The friends loading was cancelled: the list stops showing that it loads.
 */
public final class LoadingDialogCancelCallback implements DialogInterface.OnCancelListener {
	private final InviteSinaFragment fragment;

	public LoadingDialogCancelCallback(InviteSinaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		InviteSinaFragment.getFriendListView(fragment).onRefreshComplete();
	}
}
