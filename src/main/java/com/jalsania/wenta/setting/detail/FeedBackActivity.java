/*
 * One click handler serves both back and commit. Commit trims the content, refuses blank text with
 * a toast, and otherwise sends the content and the trimmed contact through submitFeedback. The
 * request is tagged "feedback" and carries this activity and a sending message. The success
 * callback is the only outcome handled here; it thanks the user and closes the screen.
 */
package com.jalsania.wenta.setting.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.FeedbackRequest;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.XNetResponse;

/**
 * Feedback to the makers: the text, and how to reach the user if they like. Once the server has
 * it, a thank-you toast and the screen closes.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentField;
	private EditText contactField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		contentField = (EditText) findViewById(R.id.editText_feedback_content);
		contactField = (EditText) findViewById(R.id.editText_feedback_contact);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.textView_feedback_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_back) {
			finish();
			return;
		}
		// The trim makes whitespace-only feedback count as empty, and the trimmed text is what
		// gets sent.
		String content = contentField.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, R.string.text_feedback_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the content is required; the contact is trimmed and may be sent empty.
		NetworkRequests.submitFeedback(new FeedbackRequest("feedback", this, R.string.text_feedback_sending),
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						Toast.makeText(FeedBackActivity.this, R.string.text_feedback_thanks, Toast.LENGTH_SHORT).show();
						finish();
					}
				}, content, contactField.getText().toString().trim());
	}
}
