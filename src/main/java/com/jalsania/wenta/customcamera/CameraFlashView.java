package com.jalsania.wenta.customcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.FlashMode;

/**
 * The camera's torch switch: each tap turns it on or off, and it says which. Devices without a
 * flash get it disabled.
 */
public class CameraFlashView extends TextView {
	private FlashMode flashMode = FlashMode.CLOSE;

	public CameraFlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(R.string.camera_flash_off);
	}

	public void toggle() {
		flashMode = flashMode == FlashMode.OPEN ? FlashMode.CLOSE : FlashMode.OPEN;
		setSelected(flashMode == FlashMode.OPEN);
		setText(flashMode == FlashMode.OPEN ? R.string.camera_flash_on : R.string.camera_flash_off);
	}

	public FlashMode getFlashMode() {
		return flashMode;
	}

	public void setDiabled() {
		setEnabled(false);
	}
}
