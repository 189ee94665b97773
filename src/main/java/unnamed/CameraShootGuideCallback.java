/*
 * When the shoot guide finishes, records in private shared preferences that the guide was shown.
 * It then hides the guide layout and sends startCamera to the guide's handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.jalsania.wenta.customcamera.CameraShootGuide;
import com.education.b.tools.R;

public final class CameraShootGuideCallback implements ShootGuideListener {
    private CameraShootGuide guide;

    public CameraShootGuideCallback(CameraShootGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onGuideDone() {
        SharedPreferences.Editor editor = this.guide.getActivity().getSharedPreferences("key_question_share_preferences_shoot_guide", Context.MODE_PRIVATE).edit();
        editor.putBoolean("key_question_is_shoot_guided", true);
        // commit() writes synchronously, so the flag is stored before the camera is asked to
        // start.
        editor.commit();

        CameraShootGuide.getGuideLayout(guide).setVisibility(View.GONE);

        Message.obtain(CameraShootGuide.getHandler(guide), R.id.startCamera).sendToTarget();
    }
}
