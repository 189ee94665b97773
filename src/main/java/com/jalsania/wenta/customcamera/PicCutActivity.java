package com.jalsania.wenta.customcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.util.photo.PhotoActivity;
import com.education.b.tools.R;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CommonUtils;
import unnamed.CutActivityHandler;
import unnamed.SlantCorrectionThread;
import unnamed.TestResultDialog;
import unnamed.TestResultListener;
import unnamed.ViewUtils;

/**
 * Crops the picture in the temp image file. While the picture's slant is worked out on a worker
 * thread a progress shows; the angle found then straightens the picture. Confirm writes the crop
 * back to the temp image file with RESULT_OK; cancel leaves it with RESULT_CANCELED. A blurred
 * crop is warned of first (TestResultDialog): shoot again (RESULT_CANCELED, back to the camera) or
 * use it. Its sharpness goes to the question screen through Core's data cache.
 */
public class PicCutActivity extends BaseActivity implements View.OnClickListener, TestResultListener {
	/** Below this sharpness (variance of the Laplacian) a picture counts as blurred. */
	private static final int BLUR_LIMIT = 60;

	private CutImageView cutImageView;
	private View progress;
	private int slantAngle;
	private final Handler handler = new CutActivityHandler(this);

	/**
	 * Opens the crop for the fragment's result. The picture, from the gallery or the camera, is in
	 * the temp image file either way; cropTip is shown over it, and rotation (degrees) turns it
	 * upright first.
	 */
	public static void start(Fragment fragment, Activity activity, int requestCode, boolean fromGallery,
			String cropTip, float rotation) {
		Intent intent = new Intent(activity, PicCutActivity.class);
		intent.putExtra("KEY_EXTRA_CROP_TIP", cropTip);
		intent.putExtra("KEY_ROTATION", rotation);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_cut);
		cutImageView = (CutImageView) findViewById(R.id.cutImageView);
		progress = findViewById(R.id.cut_progress);
		String cropTip = getIntent().getStringExtra("KEY_EXTRA_CROP_TIP");
		if (!TextUtils.isEmpty(cropTip)) {
			((TextView) findViewById(R.id.cut_tip)).setText(cropTip);
		}
		findViewById(R.id.cut_cancel).setOnClickListener(this);
		findViewById(R.id.cut_confirm).setOnClickListener(this);

		Bitmap picture = load(getIntent().getFloatExtra("KEY_ROTATION", 0));
		if (picture == null) {
			finish();
			return;
		}
		cutImageView.setImageBitmap(picture);
		new SlantCorrectionThread(this, picture).start();
	}

	/** The temp image, at most 1280 pixels a side, turned by rotation degrees. */
	private Bitmap load(float rotation) {
		Bitmap bitmap = PhotoActivity.decode(ViewUtils.getTempImageFile(this).getAbsolutePath());
		if (bitmap == null || rotation == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cut_confirm) {
			int sharpness = sharpness(cutImageView.getCroppedBitmap());
			Core.getInstance().getDataCache().put("KEY_EXTRA_BLUR_SCORE", sharpness);
			Core.getInstance().getDataCache().put("KEY_EXTRA_BLUR_IMAGE_TYPE", sharpness < BLUR_LIMIT ? 1 : 0);
			if (sharpness < BLUR_LIMIT) {
				new TestResultDialog(this, this).show();
				return;
			}
			onRightClick();
		} else {
			finish();
		}
	}

	/** Shoot again. */
	@Override
	public void onLeftClick() {
		finish();
	}

	/** Use the crop. */
	@Override
	public void onRightClick() {
		try (FileOutputStream out = new FileOutputStream(ViewUtils.getTempImageFile(this))) {
			cutImageView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK);
		} catch (IOException e) {
			CommonUtils.logError(this, e);
		}
		finish();
	}

	/**
	 * How sharp the picture is: the variance of the Laplacian of its grey, at most 256 pixels
	 * wide. Edges of print give hundreds; a blurred or blank picture, little.
	 */
	private static int sharpness(Bitmap bitmap) {
		int w = Math.min(256, bitmap.getWidth()), h = Math.max(3, bitmap.getHeight() * w / bitmap.getWidth());
		int[] pixels = new int[w * h];
		Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = (299 * Color.red(pixels[i]) + 587 * Color.green(pixels[i]) + 114 * Color.blue(pixels[i])) / 1000;
		}
		double sum = 0, squares = 0;
		int n = 0;
		for (int y = 1; y < h - 1; y++) {
			for (int x = 1; x < w - 1; x++) {
				int i = y * w + x;
				int laplacian = 4 * pixels[i] - pixels[i - 1] - pixels[i + 1] - pixels[i - w] - pixels[i + w];
				sum += laplacian;
				squares += laplacian * laplacian;
				n++;
			}
		}
		return n == 0 ? 0 : (int) (squares / n - (sum / n) * (sum / n));
	}

	/** Hides the progress shown while the slant is worked out. */
	public void dismissProgress() {
		progress.setVisibility(View.GONE);
	}

	public static CutImageView getCutImageView(PicCutActivity activity) {
		return activity.cutImageView;
	}

	public static int getSlantAngle(PicCutActivity activity) {
		return activity.slantAngle;
	}

	public static void setSlantAngle(PicCutActivity activity, int angle) {
		activity.slantAngle = angle;
	}

	public static Handler getHandler(PicCutActivity activity) {
		return activity.handler;
	}
}
