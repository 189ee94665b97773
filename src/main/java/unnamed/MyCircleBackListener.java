/*
 * Finishes the MyCircleActivity when the clicked view's id is button_back; clicks from other views
 * do nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.circle.MyCircleActivity;
import com.education.b.tools.R;

public final class MyCircleBackListener implements View.OnClickListener{
    private MyCircleActivity activity;

    public MyCircleBackListener(MyCircleActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.button_back:
                activity.finish();
                break;
            default:
        }
    }
}
