package com.jalsania.wenta.imagedetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.education.b.tools.R;

/**
 * The detail screen with a delete button under the image: delete returns RESULT_OK to the screen
 * that owns the photo. IS_SHOW_CAMERA_PROMPT adds a line saying a new photo can be taken then.
 */
public class ImageDetailAndDeleteActivity extends ImageDetailAndProcessActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View bar = getLayoutInflater().inflate(R.layout.view_image_delete, null);
		addContentView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		bar.findViewById(R.id.textView_image_delete_camera_prompt).setVisibility(
				getIntent().getBooleanExtra("IS_SHOW_CAMERA_PROMPT", false) ? View.VISIBLE : View.GONE);
		bar.findViewById(R.id.button_image_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		setResult(RESULT_OK);
		finish();
	}
}
