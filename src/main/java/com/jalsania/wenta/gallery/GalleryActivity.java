/*
 * Lets the user pick a photo from the device's shared camera and picture folders. A background
 * thread walks both folders into one list and posts it to the main thread, where
 * GalleryResultCallback takes over. The grid, the photo list and the column width are reached
 * through the static accessors.
 */
package com.jalsania.wenta.gallery;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import unnamed.GalleryPhoto;
import unnamed.GalleryResultCallback;

/**
 * Picks a photo on the device: the camera and picture folders are scanned off the main thread,
 * newest first, into a three-column grid. A tap returns the photo's path as KEY_PHOTO_PATH.
 */
public class GalleryActivity extends BaseActivity implements View.OnClickListener {
	private List<GalleryPhoto> photos;
	private GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		findViewById(R.id.button_back).setOnClickListener(this);
		final GalleryResultCallback callback = new GalleryResultCallback(this);
		// A handler on the main looper brings the result back to the UI thread from the scanning
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final List<GalleryPhoto> found = new ArrayList<GalleryPhoto>();
			// The camera folder's photos come first in the list, then the picture folder's.
			scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
			scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
			handler.post(() -> callback.onPhotosLoaded(found));
		}).start();
	}

	/** Adds the images under dir, newest first. */
	private static void scan(File dir, List<GalleryPhoto> found) {
		// listFiles gives null for a missing or unreadable folder, which adds nothing.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// Sorted by last modified, reversed, so the newest entries come first; a subfolder's
		// images are added where the subfolder falls in that order.
		Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file, found);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
				found.add(new GalleryPhoto(file.getAbsolutePath()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button has this listener.
		finish();
	}

	public static void setPhotos(GalleryActivity activity, List<GalleryPhoto> photos) {
		activity.photos = photos;
	}

	public static List<GalleryPhoto> getPhotos(GalleryActivity activity) {
		return activity.photos;
	}

	public static void setGridView(GalleryActivity activity, GridView gridView) {
		activity.gridView = gridView;
	}

	public static GridView getGridView(GalleryActivity activity) {
		return activity.gridView;
	}

	/** A third of the screen's width. */
	public static int getColumnWidth(GalleryActivity activity) {
		// Integer division: a screen 1080 pixels wide gives 360.
		return activity.getResources().getDisplayMetrics().widthPixels / 3;
	}
}
