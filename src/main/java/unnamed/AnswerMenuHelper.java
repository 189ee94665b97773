/*
 * Builds a popup with a delete item and a cancel item that has no listener, and shows it anchored
 * to a view. Delete goes to DeleteClickListener2, which reads the public answer field, so answer
 * must be set before showMenu is called.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

public final class AnswerMenuHelper {
    
    public Answer answer;
    
    /* 回调 */
    public AnswerHostCallback callback;
    
    Context context;
    
    private ActionPopup dialog;
    
    public AnswerMenuHelper(Context context) {
        this.context = context;
        
        dialog = new ActionPopup(context);        
        dialog.addItem(R.string.text_delete, new DeleteClickListener2(this));      
        dialog.addItem(R.string.text_cancel, null);
        
    }
    
    public final void showMenu(View view) {
        dialog.show(view);
    }

}
