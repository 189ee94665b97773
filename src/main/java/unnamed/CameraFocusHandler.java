/*
 * Turns the focus message ids that AutoFocusManager sends, plus focus_no_finish, into UI changes
 * on a CameraFragment through its static helpers. These cover the focus frame, hints and whether a
 * photo may be taken.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalsania.wenta.customcamera.CameraFragment;
import com.education.b.tools.R;

public final class CameraFocusHandler extends Handler {
    private CameraFragment fragment;

    public CameraFocusHandler(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Every message is dropped unless the camera manager's isPreviewing() is true and its
        // isTakingPicture() is false.
        if (!CameraFragment.getCameraManager(fragment).isPreviewing()) {
            return;
        }
        if (CameraFragment.getCameraManager(fragment).isTakingPicture())
            return;
        switch (message.what) {
            // Shows both the error and the failure state and sets canTakePhoto to true.
            case R.id.failFocus:
                Logger.get("CameraActivity").log("failFocus");
                CameraFragment.showFocusErrorStatic(fragment);
                CameraFragment.showFocusFailedStatic(fragment);
                CameraFragment.setCanTakePhoto(fragment, true);
                break;
            case R.id.startFocus:
                Logger.get("CameraActivity").log("startFocus");

                // With no pending focus request, the frame is centred. With one, the frame stays
                // where it is and the request flag is cleared.
                if (!CameraFragment.isFocusRequested(fragment)) {
                    CameraFragment.centerFocusFrameStatic(fragment);
                } else {
                    CameraFragment.clearFocusRequested(fragment, false);
                }

                CameraFragment.showFocusFrameNormal(fragment);
                CameraFragment.showLandscapeHint(fragment);
                break;
            case R.id.endFocus:
                Logger.get("CameraActivity").log("endFocus");
                CameraFragment.showFocusSuccess(fragment);
                CameraFragment.showLandscapeHint(fragment);
                CameraFragment.setCanTakePhoto(fragment, false);
                break;
            // Only hides the frame; the can-take-photo flag is left as it was.
            case R.id.exceptionFocus:
                Logger.get("CameraActivity").log("exceptionFocus");
                CameraFragment.getFocusFrame(fragment).setVisibility(View.GONE);
                break;
            // Unlike the other four cases, this one is not logged.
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
