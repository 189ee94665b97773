/*
 * Displays the image named by the "url" Uri extra together with its pixel size, and attaches zoom,
 * click and touch handling to the view. If the Uri cannot be opened, the activity closes; if
 * another read error occurs, it is logged and the screen stays open with no image.
 */
package com.jalsania.wenta.customcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.CommonUtils;
import unnamed.ImageZoomHelper;
import unnamed.PreviewClickListener;
import unnamed.PreviewTouchListener;

public class ImgPreviewViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_view);				
		ImageView img = (ImageView) findViewById(R.id.image);
		
		try {
			Bundle extras = this.getIntent().getExtras();
			// The launching intent must carry extras, since they are read without a null check.
			Uri pictureUri = extras.getParcelable("url");
			
			// getBitmap decodes the full image into memory and throws FileNotFoundException when
			// the Uri cannot be opened.
			final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pictureUri);
			
			img.setImageBitmap(bitmap);
			StringBuilder sizeLabel = new StringBuilder();
			// Builds a label such as "4000X3000" from the decoded width and height.
			sizeLabel.append(bitmap.getWidth()).append("X").append(bitmap.getHeight());
			((TextView)this.findViewById(R.id.info)).setText(sizeLabel.toString());
			
			// The zoom helper is built around the view and is not stored in this activity.
			new ImageZoomHelper(img);
			
			img.setOnClickListener(new PreviewClickListener(this));
			img.setOnTouchListener(new PreviewTouchListener(this));
			
			
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// nothing to show: back to the screen that opened it
			finish();
		} catch (IOException e1) {
			CommonUtils.logError(Core.getInstance(), e1);
			e1.printStackTrace();
		}
		
		
	}
}
