package com.jalsania.wenta.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.EosResultBean;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.BindingRelationShipsRequest;
import unnamed.DetailDismissListener;
import unnamed.NetworkRequests;
import unnamed.OcrResultManager;
import unnamed.PsearchController;
import unnamed.PsearchResultDetailPopup;
import unnamed.RequestCallback;
import unnamed.XNetResponse;

/**
 * The result of a photo search: the photo and what the search has found, loaded by its record.
 * The results page by page open over it at once (PsearchResultDetailPopup) and again from its
 * button; "ask a xueba" asks about the photo instead. Opened after a photo search, from the
 * notification that a search answered later has found something, and from one's questions.
 */
public class OcrResultFromMyQuestionActivity extends BaseActivity implements View.OnClickListener,
		DetailDismissListener {
	private PsearchController controller;
	private TextView statusText;
	private View showButton;
	/** The page the results were on when they closed, where they open again. */
	private int page;

	public static Intent createIntent(Context context, String photographRecordId, String imgUrl) {
		Intent intent = new Intent(context, OcrResultFromMyQuestionActivity.class);
		intent.putExtra("KEY_PHOTOGRAPH_RECORD_ID", photographRecordId);
		intent.putExtra("key_image_url", imgUrl);
		return intent;
	}

	public static void start(Context context, String photographRecordId, String imgUrl) {
		context.startActivity(createIntent(context, photographRecordId, imgUrl));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocr_result);
		String recordId = getIntent().getStringExtra("KEY_PHOTOGRAPH_RECORD_ID");
		String imgUrl = getIntent().getStringExtra("key_image_url");
		controller = new PsearchController(this, recordId, imgUrl);
		ImageLoader.getInstance().displayImage(imgUrl, (ImageView) findViewById(R.id.ocr_result_photo));
		statusText = (TextView) findViewById(R.id.ocr_result_status);
		showButton = findViewById(R.id.ocr_result_show);
		showButton.setOnClickListener(this);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.ocr_result_ask).setOnClickListener(this);
		NetworkRequests.getPhotographRecord(new BindingRelationShipsRequest("photographRecord", this), recordId,
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						showRecord(((EosResultBean) response).value);
					}
				});
	}

	private void showRecord(EosResultBean.Value record) {
		OcrResultManager.getInstance().setResults(record.ocrResults);
		controller.adopted = record.adopted;
		if (record.ocrResults.isEmpty()) {
			statusText.setText(R.string.text_ocr_no_result);
			return;
		}
		statusText.setText(getString(R.string.text_ocr_result_count, record.ocrResults.size()));
		showButton.setVisibility(View.VISIBLE);
		showResults();
	}

	private void showResults() {
		PsearchResultDetailPopup popup = new PsearchResultDetailPopup(this, controller);
		popup.setListener(this);
		OcrResultManager.getInstance().setCurrent(page);
		popup.showDetails(page);
		popup.showAt(getWindow().getDecorView(), Gravity.TOP, 0, 0);
	}

	@Override
	public void onDismiss(int page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ocr_result_show:
			showResults();
			break;
		case R.id.ocr_result_ask:
			controller.askXueba();
			break;
		default:
			finish();
		}
	}
}
