package com.jalsania.wenta.ocr;

import android.content.Context;
import android.content.Intent;

import com.jalsania.wenta.BaseActivity;

/**
 * The result of a photo search, opened from its notification (its part fills it).
 */
public class OcrResultFromMyQuestionActivity extends BaseActivity {

	public static Intent createIntent(Context context, String photographRecordId, String imgUrl) {
		Intent intent = new Intent(context, OcrResultFromMyQuestionActivity.class);
		intent.putExtra("KEY_PHOTOGRAPH_RECORD_ID", photographRecordId);
		intent.putExtra("key_image_url", imgUrl);
		return intent;
	}
}
