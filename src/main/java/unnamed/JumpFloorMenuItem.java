/*
 * Menu entry that opens a floor-jump popup set with the activity's max floor and shown at the
 * activity's anchor view, then closes the detail menu.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;

public final class JumpFloorMenuItem implements MenuItem {
    CircleDetailActivity activity;

    public JumpFloorMenuItem(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        JumpCircleFloorPopup jumpCircleFloorPopup = new JumpCircleFloorPopup(this.activity);
        // The popup's jump listener is given this item, so it reaches the activity through the
        // package-visible field.
        jumpCircleFloorPopup.jumpListener = new JumpFloorListener(this);
        // The max floor comes from the last detail response, where CircleDetailLoadCallback stores
        // it.
        jumpCircleFloorPopup.setFloor(CircleDetailActivity.getMaxFloor(this.activity));
        jumpCircleFloorPopup.showAt(CircleDetailActivity.getAnchorView(this.activity));
        CircleDetailActivity.getMenuPopup(this.activity).dismiss();
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(com.education.b.tools.R.string.jump_floor);
    }
}
