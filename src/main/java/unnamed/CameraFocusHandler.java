package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalsania.wenta.customcamera.CameraFragment;
import com.education.b.tools.R;

/**
 * Turns focus message ids into focus-frame and hint changes on the fragment.
 */
public final class CameraFocusHandler extends Handler {
    private CameraFragment fragment;

    public CameraFocusHandler(CameraFragment paramCameraFragment) {
        this.fragment = paramCameraFragment;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Every message is dropped unless the camera manager's j() is true and its m() is false.
        if (!CameraFragment.getCameraManager(fragment).j()) {
            return;
        }
        if (CameraFragment.getCameraManager(fragment).m())
            return;
        switch (paramMessage.what) {
            case R.id.failFocus:
                Logger.getLogger("CameraActivity").a("failFocus");
                CameraFragment.showFocusErrorStatic(fragment);
                CameraFragment.showFocusFailedStatic(fragment);
                // A failed focus sets the take-photo flag to true, while endFocus sets it to
                // false.
                CameraFragment.setCanTakePhoto(fragment, true);
                break;
            case R.id.startFocus:
                Logger.getLogger("CameraActivity").a("startFocus");

                // Without a pending focus request the frame is centred. With one, the request flag
                // is cleared instead of recentring.
                if (!CameraFragment.isFocusRequested(fragment)) {
                    CameraFragment.centerFocusFrameStatic(fragment);
                } else {
                    CameraFragment.clearFocusRequested(fragment, false);
                }

                CameraFragment.showFocusFrameNormal(fragment);
                CameraFragment.showLandscapeHint(fragment);
                break;
            case R.id.endFocus:
                Logger.getLogger("CameraActivity").a("endFocus");
                CameraFragment.showFocusSuccess(fragment);
                CameraFragment.showLandscapeHint(fragment);
                CameraFragment.setCanTakePhoto(fragment, false);
                break;
            case R.id.exceptionFocus:
                Logger.getLogger("CameraActivity").a("exceptionFocus");
                CameraFragment.getFocusFrame(fragment).setVisibility(View.GONE);
                break;
            // Unlike the other cases, focus_no_finish is not logged.
            case R.id.focus_no_finish:
                CameraFragment.setFocusFrameError(fragment);
                CameraFragment.getRemindView(fragment).setVisibility(View.VISIBLE);
                CameraFragment.showNotFocusedHint(fragment);
                break;
            default:
                break;
        }
    }
}
