package com.jalsania.wenta.ocr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.customcamera.ImgPreviewViewActivity;
import com.jalsania.wenta.eos.answer.AnswerActivity;
import com.jalsania.wenta.network.entity.EosResultBean;
import com.jalsania.wenta.util.photo.PhotoActivity;
import com.education.b.tools.R;

import java.io.File;

import unnamed.BindingRelationShipsRequest;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.XNetResponse;

/**
 * Photo search: the app's camera shoots a question, the photo goes to the server, which reads it
 * and searches with its text, and the result screen shows what it found, under the question
 * bank's answers (AnswerActivity) when it found some. Closing the camera closes this too.
 */
public class OcrPhotoActivity extends PhotoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocr_photo);
		// The photo being searched with opens full size on a tap.
		findViewById(R.id.ocr_photo).setOnClickListener(v -> startActivity(new Intent(this, ImgPreviewViewActivity.class)
				.putExtra("url", Uri.fromFile(new File(getPhotoPath())))));
		if (savedInstanceState == null) {
			setCropTip(getString(R.string.text_ocr_crop_tip));
			openCamera();
		}
	}

	@Override
	protected void onPhotoTaken(Bitmap bitmap) {
		((ImageView) findViewById(R.id.ocr_photo)).setImageBitmap(bitmap);
		NetworkRequests.photoSearch(new BindingRelationShipsRequest("photoSearch", this), bitmap, new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				EosResultBean.Value record = ((EosResultBean) response).value;
				Intent result = OcrResultFromMyQuestionActivity.createIntent(OcrPhotoActivity.this,
						record.photographRecordId, record.imgUrl);
				// The question bank's answers, where the search found any, open over the result.
				for (EosResultBean.OcrResult found : record.ocrResults) {
					if (found.getType() != 1) {
						startActivities(new Intent[] { result, new Intent(OcrPhotoActivity.this, AnswerActivity.class)
								.putExtra("photographRecordId", record.photographRecordId) });
						return;
					}
				}
				startActivity(result);
			}

			@Override
			public void onFinish(XNetTag tag) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			finish();
		}
	}
}
