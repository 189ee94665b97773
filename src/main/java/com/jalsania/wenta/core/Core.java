package com.jalsania.wenta.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import unnamed.DataCache;
import unnamed.ImageLoaderHelper;

/**
 * The application. Its instance is the context that the rest of the app reaches statically.
 */
public class Core extends Application {

	private static Core instance;

	/**
	 * Set by onReady and cleared by release, while some screen of the app is in the foreground.
	 */
	private static boolean ready = false;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoaderHelper.init(this);
	}

	public static Core getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	/**
	 * Nothing is rebuilt between runs; the services live as long as the process.
	 */
	public static void initialize() {
	}

	public static boolean isReady() {
		return ready;
	}

	public static void onReady() {
		ready = true;
	}

	public static void release() {
		ready = false;
	}

	public boolean isAppActive() {
		return ready;
	}

	/** The bitmap the image detail screen shows next (a formula or a table at full size). */
	private Bitmap detailBitmap;

	public void setDetailBitmap(Bitmap bitmap) {
		detailBitmap = bitmap;
	}

	public Bitmap getDetailBitmap() {
		return detailBitmap;
	}

	private final DataCache dataCache = new DataCache();

	public DataCache getDataCache() {
		return dataCache;
	}

	private Bitmap shareImage;

	/** The image the share screen shares next (IMAGE_TO_SHARE). */
	public void setShareImage(Bitmap bitmap) {
		shareImage = bitmap;
	}

	public Bitmap getShareImage() {
		return shareImage;
	}
}
