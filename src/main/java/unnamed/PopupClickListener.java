/*
 * Routes clicks in a JumpCircleFloorPopup: the background and the close button dismiss it, the
 * confirm button calls jumpToFloor, and other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.education.b.tools.R;

final class PopupClickListener  implements View.OnClickListener  {
    private JumpCircleFloorPopup popup;

     PopupClickListener(JumpCircleFloorPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            // The two ids fall through to one branch.
            case R.id.view_popup_background:
            case R.id.button_circle_jump_close:
                popup.dismiss();
                break;
            case R.id.button_circle_jump_comfirm:
                popup.jumpToFloor();
                break;
        }
    }
}
