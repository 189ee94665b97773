/*
 * Tip row of type 3; its text resource is fixed, and the constructor argument is ignored.
 */
package unnamed;

import com.education.b.tools.R;

public final class InviteTipItem extends InviteItem {
    int tipResId = R.string.text_invete_tip;

    public InviteTipItem(int unusedTipResId) {
        super(3);
    }
}
