package com.jalsania.wenta.util.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jalsania.wenta.customcamera.CameraActivity;
import com.jalsania.wenta.customcamera.CameraFragment;
import com.jalsania.wenta.gallery.GalleryActivity;

import java.io.File;

import unnamed.PhotoListener;
import unnamed.PhotoPickDialog;
import unnamed.PhotoPickListener;

/**
 * A screen that takes a photo: from the camera or from the gallery, offered in PhotoPickDialog.
 * The photo comes back through onPhotoTaken, scaled to at most MAX_SIDE pixels a side. Where the
 * device has a camera the app's own (CameraActivity) shoots and crops it, else the system camera
 * does; either writes it to getPhotoPath().
 */
public abstract class PhotoActivity extends Activity implements PhotoPickListener {
	private static final int REQUEST_GALLERY = 2;
	protected static final int REQUEST_DELETE = 9898;
	private static final int MAX_SIDE = 1280;

	protected Bitmap photo;

	/** False while the screen's request runs, so its buttons do nothing. */
	protected boolean clickable = true;

	private int cameraRequest = 1;
	private String cropTip;
	private String cameraTip;
	private Bundle cameraExtras;

	public static void enableClick(PhotoActivity activity, boolean clickable) {
		activity.clickable = clickable;
	}

	/** The tip the crop step shows. */
	public void setCropTip(String cropTip) {
		this.cropTip = cropTip;
	}

	/**
	 * Offers the camera or the gallery. The camera's result comes back under requestCode; useCamera
	 * prefers the app's own camera where the device has one; cameraTip is shown while shooting;
	 * extras go along to the camera.
	 */
	public void takePhoto(int requestCode, Boolean useCamera, String cameraTip, Bundle extras) {
		this.cameraRequest = requestCode;
		this.cameraTip = cameraTip;
		this.cameraExtras = extras;
		new PhotoPickDialog(this, this, false, useCamera).show();
	}

	/** The app's own camera, shooting into getPhotoPath(). */
	public void openCamera() {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("OUTFILE", Uri.fromFile(new File(getPhotoPath())));
		intent.putExtra(CameraFragment.KEY_EXTRA_CROP_TIP, cropTip);
		intent.putExtra(CameraFragment.KEY_EXTRA_CAMERA_TIP, cameraTip);
		if (cameraExtras != null) {
			intent.putExtras(cameraExtras);
		}
		startActivityForResult(intent, cameraRequest);
	}

	/** Where the camera writes the photo. */
	public String getPhotoPath() {
		return new File(getExternalCacheDir(), "photo.jpg").getAbsolutePath();
	}

	protected abstract void onPhotoTaken(Bitmap bitmap);

	/** Called when the device has a camera for the app's own to use. */
	@Override
	public void onOwnCameraChosen() {
		openCamera();
	}

	@Override
	public void onSelected(int which) {
		if (which == 2) {
			startActivityForResult(new Intent(this, GalleryActivity.class), REQUEST_GALLERY);
		} else {
			openCamera();
		}
	}

	@Override
	public void onSelected(int which, String path) {
		File file = new File(path);
		file.delete();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.putExtra("KEY_EXTRA_CROP_TIP", cropTip);
		intent.putExtra("KEY_EXTRA_CAMERA_TIP", cameraTip);
		if (cameraExtras != null) {
			intent.putExtras(cameraExtras);
		}
		startActivityForResult(intent, cameraRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == cameraRequest) {
			onPhotoTaken(decode(getPhotoPath()));
		} else if (requestCode == REQUEST_GALLERY) {
			onPhotoTaken(decode(data.getStringExtra("KEY_PHOTO_PATH")));
		} else if (requestCode == REQUEST_DELETE && this instanceof PhotoListener) {
			((PhotoListener) this).onPhotoDeleted();
		}
	}

	/** The image file scaled down by powers of two to fit MAX_SIDE, or null when unreadable. */
	public static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
