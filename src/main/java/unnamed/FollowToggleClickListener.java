/*
 * Toggles the selection of a ContractNotInWenta row. Each toggle updates the item, its check image
 * and the adapter's selectedCount, then calls the adapter's change listener. Selecting is refused
 * with a toast once 20 items are already selected.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

final class FollowToggleClickListener implements View.OnClickListener {
    private final NotInWentaHolder holder;
    private final ContractNotInWenta item;
    private ContractListAdapter adapter;

    FollowToggleClickListener(ContractListAdapter adapter, ContractNotInWenta item, NotInWentaHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        boolean selected = false;
        // Deselecting is always allowed; selected stays false, so the item ends up unselected.
        if (this.item.isSelected()) {
            if (!this.item.isSelected()) {
                selected = true;
            }
            this.item.setSelected(selected);
            this.holder.checkImage.setSelected(this.item.isSelected());
            // The count is lowered before the listener runs, as it is raised before it below.
            this.adapter.selectedCount--;
            if (this.adapter.changeListener != null) {
                this.adapter.changeListener.run();
            }
        } else if (this.adapter.selectedCount + 1 > 20) {
            AppHelper.showYellowToast(this.adapter.activity, R.string.text_reach_max_invite);
        } else {
            this.adapter.selectedCount++;
            // This branch is reached only for unselected items, so the item here always becomes
            // selected.
            if (!this.item.isSelected()) {
                selected = true;
            }
            this.item.setSelected(selected);
            this.holder.checkImage.setSelected(this.item.isSelected());
            if (this.adapter.changeListener != null) {
                this.adapter.changeListener.run();
            }
        }
    }
}
