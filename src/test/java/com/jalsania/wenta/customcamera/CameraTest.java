/*
 * Walks the app's camera through Robolectric: CameraActivity is opened with an OUTFILE uri,
 * shoot() fakes the preview surface and autofocus and presses the shutter, the started
 * PicCutActivity is built from that intent, and its outcome is fed back to the camera with
 * receiveResult. CameraDevice.scene holds the picture bytes given to the camera, drawn by page();
 * it is static, so setUp clears it along with the output file. The guide's shared-preference flag
 * decides whether the guide or the preview comes first.
 */
package com.jalsania.wenta.customcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.education.b.tools.R;
import com.jalsania.wenta.core.Core;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import unnamed.CameraDevice;

/**
 * The app's camera as a user meets it: the guide the first time, a shot straightened and cropped
 * into the caller's file, the blur warning, and closing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
	/**
	 * Lives in the app's cache folder and is deleted before each test, so existence checks reflect
	 * only the current test.
	 */
	private final File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg");

	@Before
	public void setUp() {
		out.delete();
		CameraDevice.scene = null;
	}

	@Test
	public void guideOnceThenAShotIsStraightenedCroppedAndWritten() throws Exception {
		// One line of text tilted 3 degrees clockwise; the crop screen is expected to undo that
		// tilt.
		CameraDevice.scene = page(3, "He go to school every day.");
		CameraActivity camera = openCamera();
		// The guide comes first; a tap takes it away and starts the camera, once for good.
		assertNotNull(camera.findViewById(R.id.cameraShootGuideFrameLayout));
		camera.findViewById(R.id.cameraShootGuideFrameLayout).performClick();
		// Runs the main-thread work posted up to 500 ms ahead, so the guide is gone and the flag
		// saved before the check.
		idle(500);
		assertTrue(camera.getSharedPreferences("key_question_share_preferences_shoot_guide", 0)
				.getBoolean("key_question_is_shoot_guided", false));
		Intent cut = shoot(camera);

		PicCutActivity crop = Robolectric.buildActivity(PicCutActivity.class, cut).setup().get();
		// Polls at most 500 times, 10 ms apart (about 5 s), while the progress view shows, running
		// posted main-thread work each round.
		for (int i = 0; i < 500 && crop.findViewById(R.id.cut_progress).isShown(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		// The lines ran down 3 degrees to the right: the picture is turned back by as much.
		assertEquals(-3, ((CutImageView) crop.findViewById(R.id.cutImageView)).getSlantCorrection(), 0.5);
		crop.findViewById(R.id.cut_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// Type 0 marks a sharp shot; the blurred case below stores 1.
		assertEquals(0, (int) Core.getInstance().getDataCache().get("KEY_EXTRA_BLUR_IMAGE_TYPE", Integer.class));
		// Hands the crop's OK back to the camera, which then writes the picture into OUTFILE and
		// finishes.
		shadowOf(camera).receiveResult(cut, Activity.RESULT_OK, null);

		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		assertTrue(camera.isFinishing());
		// decodeFile returns null for a missing file, so this fails when nothing was written; the
		// 1000-pixel-wide page must come out wider than 600.
		assertTrue(BitmapFactory.decodeFile(out.getPath()).getWidth() > 600);

		// The next time the camera opens at once; closing it cancels.
		camera = openCamera();
		assertNotNull(camera.findViewById(R.id.camera_preview));
		camera.findViewById(R.id.camera_activity_close).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void aBlurredShotIsWarnedOfAndCanBeShotAgain() throws Exception {
		// commit writes the flag synchronously, so the camera opens straight to the preview.
		RuntimeEnvironment.getApplication().getSharedPreferences("key_question_share_preferences_shoot_guide", 0).edit()
				.putBoolean("key_question_is_shoot_guided", true).commit();
		CameraActivity camera = openCamera();
		PicCutActivity crop = Robolectric.buildActivity(PicCutActivity.class, shoot(camera)).setup().get();
		// A blank page has no sharp edges.
		crop.findViewById(R.id.cut_confirm).performClick();
		assertEquals(1, (int) Core.getInstance().getDataCache().get("KEY_EXTRA_BLUR_IMAGE_TYPE", Integer.class));
		assertFalse(crop.isFinishing());
		// The dialog's left button gives up the shot: the crop screen finishes cancelled and no
		// file is written.
		ShadowDialog.getLatestDialog().findViewById(R.id.mViewLeft).performClick();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertFalse(out.exists());
	}

	@Test
	public void aShotThatCannotBeWrittenEndsInTheErrorResult() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("key_question_share_preferences_shoot_guide", 0).edit()
				.putBoolean("key_question_is_shoot_guided", true).commit();
		// The "gone" folder is never made, so the picture cannot be written there and the camera
		// ends with result code -10000.
		File missing = new File(new File(out.getParentFile(), "gone"), "out.jpg");
		CameraActivity camera = openCamera(missing);
		Intent cut = shoot(camera);
		shadowOf(camera).receiveResult(cut, Activity.RESULT_OK, null);
		assertEquals(-10000, shadowOf(camera).getResultCode());
		assertTrue(camera.isFinishing());
	}

	private CameraActivity openCamera() {
		return openCamera(out);
	}

	private CameraActivity openCamera(File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
				.putExtra("OUTFILE", Uri.fromFile(file));
		return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
	}

	/** The preview surface comes up, as the system makes it, the camera focuses, and the shutter is pressed. */
	private static Intent shoot(CameraActivity camera) {
		// Runs pending main-thread work so the preview view is in place before its surface
		// callbacks fire.
		idle(0);
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camera_preview);
		// Robolectric never creates a real surface, so each registered callback is told by hand
		// that it exists.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// The lens focuses: the frame turns green.
		shadowOf(CameraDevice.opened).invokeAutoFocusCallback(true, CameraDevice.opened);
		idle(0);
		assertTrue(camera.findViewById(R.id.focus_frame).isShown());
		camera.findViewById(R.id.imageview_photograph).performClick();
		// Pressing the shutter must start the crop screen; its intent is returned for the caller
		// to build that screen.
		Intent cut = shadowOf(camera).getNextStartedActivity();
		assertEquals(PicCutActivity.class.getName(), cut.getComponent().getClassName());
		return cut;
	}

	private static void idle(long millis) {
		// Advances the main looper's clock by millis and runs every task due by then; 0 runs only
		// what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A JPEG of a page with lines of text on it, turned clockwise by degrees. */
	public static byte[] page(int degrees, String... lines) throws Exception {
		// A white 1000x400 page in black 40-point sans type, rotated about its centre (500, 200);
		// lines sit 70 px apart around y=210, so one line lands at 210 and three lines at 140, 210
		// and 280 (integer division of the count by 2).
		BufferedImage image = new BufferedImage(1000, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 1000, 400);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
		g.rotate(Math.toRadians(degrees), 500, 200);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], 40, 210 + 70 * (i - lines.length / 2));
		}
		g.dispose();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// ImageIO encodes the JPEG with its default quality.
		ImageIO.write(image, "jpg", jpeg);
		return jpeg.toByteArray();
	}
}
