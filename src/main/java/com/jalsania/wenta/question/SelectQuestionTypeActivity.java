package com.jalsania.wenta.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

/**
 * Picks the kind of question to ask, opened from the tab bar's search/ask popup: to everyone
 * (QuestionActivity) or to a teacher (VIPQuestionActivity). The pick takes this screen's place.
 */
public class SelectQuestionTypeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_question_type);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.button_question_type_normal).setOnClickListener(this);
		findViewById(R.id.button_question_type_vip).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_question_type_normal) {
			startActivity(new Intent(this, QuestionActivity.class));
		} else if (v.getId() == R.id.button_question_type_vip) {
			startActivity(new Intent(this, VIPQuestionActivity.class));
		}
		finish();
	}
}
