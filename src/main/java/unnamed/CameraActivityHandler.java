/*
 * Calls CameraActivity.startCamera on its activity for each startCamera message and ignores every
 * other message id.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalsania.wenta.customcamera.CameraActivity;
import com.education.b.tools.R;

public final class CameraActivityHandler extends Handler {
    private CameraActivity activity;

    public CameraActivityHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message message) {
        // The superclass dispatch runs first, so any message callback and handleMessage run before
        // the startCamera check.
        super.dispatchMessage(message);
        switch (message.what) {
            case R.id.startCamera:
                CameraActivity.startCamera(this.activity);
                break;
        }
    }
}
