package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.jalsania.wenta.invite.contact.InviteView;

/**
 * While the joined section's title is still below the screen, a label at the bottom says that
 * joined friends follow; it sits above the invite button when the button shows.
 */
public final class ContractScrollListener implements AbsListView.OnScrollListener {
	private final InviteView inviteView;

	public ContractScrollListener(InviteView inviteView) {
		this.inviteView = inviteView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The joined section's title is the first title after the invite section's.
		Adapter adapter = InviteView.getListView(inviteView).getAdapter();
		int joinedIndex = -1;
		for (int i = InviteView.getSectionIndex(inviteView) + 1; i < totalItemCount && joinedIndex < 0; i++) {
			if (adapter.getItemViewType(i) == 2) {
				joinedIndex = i;
			}
		}
		boolean below = joinedIndex >= firstVisibleItem + visibleItemCount;
		boolean buttonShown = InviteView.hasSelectedContact(inviteView);
		InviteView.getBottomTypeText(inviteView).setVisibility(below && !buttonShown ? View.VISIBLE : View.GONE);
		InviteView.getAboveTypeText(inviteView).setVisibility(below && buttonShown ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
