/*
 * On a click on the unfollow button, asks for confirmation in a ConfirmDialog. UnfollowCallback2
 * receives this listener along with the row's item and holder, so it can act on that row.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

final class UnfollowClickListener2 implements View.OnClickListener {
    private final ContractHolder holder;
    private final ContractInWenta item;
    ContractListAdapter adapter;

    UnfollowClickListener2(ContractListAdapter adapter, ContractInWenta contractInWenta, ContractHolder holder) {
        this.adapter = adapter;
        this.item = contractInWenta;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(this.adapter.activity, new UnfollowCallback2(this, this.item, this.holder), R.string.text_unfollowing_message).dialog.show();
    }
}
