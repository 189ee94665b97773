/*
 * Adapter for a list of InviteItem rows in four kinds, chosen by each item's type. Type 0 rows
 * (ContractInWenta) show follow and unfollow buttons, type 1 rows (ContractNotInWenta) show a
 * check box, type 2 rows are section headers and type 3 rows show a tip. Each row's click listener
 * gets this adapter, the item and the row's holder. FollowToggleClickListener keeps selectedCount
 * current and calls changeListener after each toggle. isDivider marks the header kind for
 * DailyItemSource.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;

import java.util.List;

public final class ContractListAdapter extends BaseAdapter implements DailyItemSource {

    /**
     * Each item's type must be 0 to 3, because getItemViewType returns it and getViewTypeCount
     * reports 4.
     */
    private List<InviteItem> items;

    Activity activity;

    /**
     * Runs after a check box toggle; null means nothing is notified.
     */
    Runnable changeListener;

    /**
     * Count of selected ContractNotInWenta rows, starting at zero; FollowToggleClickListener
     * raises and lowers it and refuses to go past 20.
     */
    int selectedCount;

    public ContractListAdapter(List<InviteItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.selectedCount = 0;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Matches the four type values, so a convertView is only handed back for a row of the same
        // kind, which lets each case cast getTag to its own holder.
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        switch (getItemViewType(position)) {
            case 0:
                ContractInWenta contractInWenta = (ContractInWenta) this.items.get(position);
                ContractHolder contractHolder;
                // A new row stores its holder as the tag; a recycled row of the same type gives it
                // back.
                if (convertView == null) {
                    contractHolder = new ContractHolder(this);
                    view = LayoutInflater.from(this.activity).inflate(R.layout.item_contract_in_wenta, null);
                    contractHolder.followButton = (Button) view.findViewById(R.id.button_item_contract_follow);
                    contractHolder.unfollowButton = (Button) view.findViewById(R.id.button_item_contract_un_follow);
                    contractHolder.avatarView = (ImageView) view.findViewById(R.id.imageView_item_contract_avatar);
                    contractHolder.nameInWentaView = (TextView) view.findViewById(R.id.textView_item_contract_name_in_wenta);
                    contractHolder.nameView = (TextView) view.findViewById(R.id.textView_item_contract_name);
                    contractHolder.numView = (TextView) view.findViewById(R.id.textView_item_contract_num);
                    view.setTag(contractHolder);
                } else {
                    contractHolder = (ContractHolder) convertView.getTag();
                    view = convertView;
                }
                // Only one of the two buttons is shown, and the hidden one is made unclickable.
                // The visible one gets a fresh listener for this item and holder, so a recycled
                // row never keeps the previous item's listener.
                if (contractInWenta.followed) {
                    contractHolder.followButton.setVisibility(View.GONE);
                    contractHolder.followButton.setClickable(false);
                    contractHolder.unfollowButton.setVisibility(View.VISIBLE);
                    contractHolder.unfollowButton.setOnClickListener(new UnfollowClickListener2(this, contractInWenta, contractHolder));
                } else {
                    contractHolder.unfollowButton.setVisibility(View.GONE);
                    contractHolder.unfollowButton.setClickable(false);
                    contractHolder.followButton.setVisibility(View.VISIBLE);
                    contractHolder.followButton.setOnClickListener(new FollowCallback(this, contractInWenta, contractHolder));
                }
                CommonUtils.showAvatar(contractInWenta.userId, this.activity, contractHolder.avatarView, true);
                contractHolder.nameInWentaView.setText(contractInWenta.nameInWenta);
                contractHolder.nameView.setText(contractInWenta.name);
                contractHolder.numView.setText(contractInWenta.num);
                ImageDisplayHelper.display(contractInWenta.avatarUrl, contractHolder.avatarView);
                return view;
            case 1:
                ContractNotInWenta contractNotInWenta = (ContractNotInWenta) this.items.get(position);
                NotInWentaHolder notInWentaHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_contract_not_in_wenta, null);
                    notInWentaHolder = new NotInWentaHolder(this);
                    notInWentaHolder.nameView = (TextView) convertView.findViewById(R.id.textView_item_contract_name);
                    notInWentaHolder.numView = (TextView) convertView.findViewById(R.id.textView_item_contract_num);
                    notInWentaHolder.checkImage = (ImageView) convertView.findViewById(R.id.imageView_item_contract_check);
                    notInWentaHolder.checkFrame = (FrameLayout) convertView.findViewById(R.id.frameLayout_item_contract_check);
                    convertView.setTag(notInWentaHolder);
                } else {
                    notInWentaHolder = (NotInWentaHolder) convertView.getTag();
                }
                notInWentaHolder.nameView.setText(contractNotInWenta.getName());
                notInWentaHolder.numView.setText(contractNotInWenta.getNum());
                notInWentaHolder.checkImage.setSelected(contractNotInWenta.isSelected());
                // One listener instance serves both the check frame and the whole row, so a tap on
                // either toggles the same item.
                FollowToggleClickListener followToggleClickListener = new FollowToggleClickListener(this, contractNotInWenta, notInWentaHolder);
                notInWentaHolder.checkFrame.setOnClickListener(followToggleClickListener);
                convertView.setOnClickListener(followToggleClickListener);
                view = convertView;
                break;
            // Type 2 and any unknown type render as a header, which matches isDivider.
            case 2:
            default:
                InviteTypeItem inviteTypeItem = (InviteTypeItem) this.items.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.view_invite_type, null);
                }
                ((TextView) convertView.findViewById(R.id.textView_contract_type)).setText(inviteTypeItem.typeName);
                view = convertView;
                break;
            case 3:
                InviteTipItem inviteTipItem = (InviteTipItem) this.items.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_invite_tip, null);
                }
                ((TextView) convertView.findViewById(R.id.textView_invite_item_tip)).setText(Html.fromHtml(this.activity.getString(inviteTipItem.tipResId)));
                view = convertView;
                break;
        }
        return view;
    }

    public final void setChangeListener(Runnable runnable) {
        this.changeListener = runnable;
    }

    @Override
    public final boolean isDivider(int viewType) {
        return viewType == 2;
    }
}
