/*
 * Click handler for CircleFloorPopup: a click on the root layout, or on any other view it is
 * attached to, dismisses the popup's window when one exists.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

final class CircleFloorPopupClickListener implements View.OnClickListener {
    private CircleFloorPopup floorPopup;

    CircleFloorPopupClickListener(final CircleFloorPopup floorPopup) {
        this.floorPopup = floorPopup;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
        case R.id.relativeLayout_circle_floor:
            if (floorPopup.popupWindow != null) {
                floorPopup.popupWindow.dismiss();
            }
            break;
        default:
            if (floorPopup.popupWindow != null) {
                floorPopup.popupWindow.dismiss();
            }
            break;
        }
    }
}
