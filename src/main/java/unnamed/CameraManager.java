package unnamed;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.education.b.tools.R;

import java.io.IOException;

/**
 * Drives the device camera for the custom camera screen: opens it onto the preview surface,
 * focuses (by itself and on a tap), lights the torch and takes the picture. Focus results reach
 * the screen's handler through this manager, which remembers whether the last focus finished and
 * succeeded. No method throws a checked exception: the screen handles any failure as a Throwable.
 */
public final class CameraManager {
	private final Handler handler;
	private Camera camera;
	private AutoFocusManager autoFocusManager;
	private boolean previewing;
	private boolean takingPicture;
	private boolean focusFinished;
	private boolean focusSuccess;

	public CameraManager(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public boolean isOpen() {
		return camera != null;
	}

	public void openDriver(SurfaceHolder holder) {
		camera = CameraDevice.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Camera.Parameters parameters = camera.getParameters();
		if (parameters.getSupportedFocusModes() != null
				&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			camera.setParameters(parameters);
		}
		autoFocusManager = new AutoFocusManager(camera, new Handler(Looper.getMainLooper(), this::onFocusMessage));
	}

	/** Notes the focus result, then hands the message on to the screen. */
	private boolean onFocusMessage(Message message) {
		if (message.what == R.id.startFocus) {
			focusFinished = false;
		} else if (message.what == R.id.endFocus || message.what == R.id.failFocus) {
			focusFinished = true;
			focusSuccess = message.what == R.id.endFocus;
		}
		Message.obtain(handler, message.what).sendToTarget();
		return true;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void requestAutoFocus() {
		autoFocusManager.start();
	}

	/** A tap asks for a new focus, ending the one under way. */
	public void focus() {
		autoFocusManager.cancel();
		autoFocusManager.start();
	}

	public void stopPreview() {
		if (autoFocusManager != null) {
			autoFocusManager.pause();
		}
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
		previewing = false;
		takingPicture = false;
	}

	/** A focus or a picture is under way, so a tap does not start another focus. */
	public boolean isBusy() {
		return takingPicture || (autoFocusManager != null && autoFocusManager.isFocusing());
	}

	public void setTorch(boolean on) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}

	public boolean isFocusFinished() {
		return focusFinished;
	}

	public boolean isFocusSuccess() {
		return focusSuccess;
	}

	/**
	 * Takes the picture for callback unless there is no preview, a picture is already being
	 * taken, or the camera is still focusing.
	 */
	public CameraState takePicture(Camera.PictureCallback callback) {
		if (camera == null || !previewing) {
			return CameraState.STOP_TAKE_PICTURE;
		}
		if (takingPicture) {
			return CameraState.TAKE_PICTURING;
		}
		if (autoFocusManager.isFocusing()) {
			return CameraState.FOCUSING;
		}
		takingPicture = true;
		// The camera stops its preview to take the picture.
		previewing = false;
		CameraDevice.takePicture(camera, callback);
		return CameraState.CAN_TAKE_PICTURE;
	}

	/** The preview is running: focus messages still concern the screen. */
	public boolean isPreviewing() {
		return previewing;
	}

	/** A picture is being taken: focus messages no longer matter. */
	public boolean isTakingPicture() {
		return takingPicture;
	}
}
