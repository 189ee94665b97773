/*
 * Collects a written reason and submits it as the evaluation of one answer, closing the screen
 * once the request succeeds.
 */
package com.jalsania.wenta.answer.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;

import unnamed.FeedbackRequest;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.ToastUtil;
import unnamed.XNetResponse;

/**
 * The asker tells why a teacher's answer did not help (EvaluateTeacherDialog's "unhelpful"):
 * extras KEY_QUESTION_ID and KEY_ANSWER_ID, the teacher's answer. Sending evaluates it as unsolved
 * with the reason.
 */
public class EvaluateTeacherActivity extends BaseActivity implements View.OnClickListener {
	private EditText reasonText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_teacher);
		reasonText = (EditText) findViewById(R.id.editText_evaluate_teacher_reason);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.button_evaluate_teacher_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the back button is checked by id; any other click routed here, which means the send
		// button, falls through to sending.
		if (view.getId() == R.id.button_back) {
			finish();
			return;
		}
		// Because of the trim, a reason of only spaces counts as empty and is refused with a
		// toast, without any request.
		String reason = reasonText.getText().toString().trim();
		if (reason.isEmpty()) {
			ToastUtil.show(R.string.text_evaluate_reason_required, Toast.LENGTH_SHORT);
			return;
		}
		// finish() is called only from onSuccess here; a missing KEY_ANSWER_ID sends 0 as the
		// answer id.
		NetworkRequests.evaluateAnswer(new FeedbackRequest("evaluate", this, R.string.text_please_wait),
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						ToastUtil.show(R.string.text_evaluate_success, Toast.LENGTH_SHORT);
						finish();
					}
				}, getIntent().getStringExtra("KEY_QUESTION_ID"), getIntent().getIntExtra("KEY_ANSWER_ID", 0), "0", reason);
	}
}
