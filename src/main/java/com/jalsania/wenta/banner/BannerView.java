package com.jalsania.wenta.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.education.b.tools.R;

import unnamed.BannerImageListener;
import unnamed.ImageDisplayHelper;

/**
 * A banner picture as wide as the screen, its height following the picture's shape; the height
 * listener hears the new height once the picture is in.
 */
public class BannerView extends FrameLayout {
	/** Hears the banner's height change. */
	public interface HeightListener {
		void onHeightChanged(int height);
	}

	private ImageView imageView;
	private HeightListener heightListener;
	private ViewGroup.LayoutParams bannerLayoutParams;

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_banner, this);
		imageView = (ImageView) findViewById(R.id.imageView_banner);
	}

	public void setHeightListener(HeightListener listener) {
		this.heightListener = listener;
	}

	/** Loads the banner's picture; the banner takes its size when it is in. */
	public void setImageUrl(String url) {
		bannerLayoutParams = getLayoutParams();
		ImageDisplayHelper.display(url, ImageDisplayHelper.defaultMode, new BannerImageListener(this));
	}

	public static ImageView getImageView(BannerView view) {
		return view.imageView;
	}

	public static ViewGroup.LayoutParams getBannerLayoutParams(BannerView view) {
		return view.bannerLayoutParams;
	}

	public static HeightListener getHeightListener(BannerView view) {
		return view.heightListener;
	}
}
