package com.jalsania.wenta.customcamera;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.CameraActivityHandler;

/**
 * The app's own camera. The first time, the shooting guide shows first; then the camera itself
 * (CameraFragment), which takes the intent's extras as its arguments: OUTFILE, the Uri the cropped
 * picture is written to, and the tips KEY_EXTRA_CAMERA_TIP and KEY_EXTRA_CROP_TIP. The result is
 * RESULT_OK with the picture written, RESULT_CANCELED on close, or -10000 when the camera failed.
 */
public class CameraActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_container);
		if (savedInstanceState != null) {
			return;
		}
		if (getSharedPreferences("key_question_share_preferences_shoot_guide", Context.MODE_PRIVATE).getBoolean(
				"key_question_is_shoot_guided", false)) {
			startCamera(this);
		} else {
			CameraShootGuide guide = CameraShootGuide.newInstance();
			// The guide tells this handler when it is done, which starts the camera.
			guide.setHandler(new CameraActivityHandler(this));
			show(guide);
		}
	}

	/** Starts the camera in place of the guide. */
	public static void startCamera(CameraActivity activity) {
		CameraFragment camera = CameraFragment.newInstance();
		Bundle arguments = activity.getIntent().getExtras();
		camera.setArguments(arguments != null ? arguments : new Bundle());
		activity.show(camera);
	}

	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.camera_container, fragment).commit();
	}
}
