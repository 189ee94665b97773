/*
 * Menu row titled with the text_delete string. A click shows the fragment's delete confirmation
 * dialog and then dismisses the fragment's deleteMenuPopup.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.MyCircleFragment;
import com.education.b.tools.R;

public final class MyCircleDeleteMenuItem implements MenuItem{
    private MyCircleFragment fragment;

    public MyCircleDeleteMenuItem(MyCircleFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        // The dialog is shown before the popup starts its delayed dismissal.
        MyCircleFragment.getDeleteConfirm(fragment).dialog.show();
        fragment.deleteMenuPopup.dismiss();
    }
    @Override
    public String getTitle(){
        return fragment.getResources().getString(R.string.text_delete);
    }
}
