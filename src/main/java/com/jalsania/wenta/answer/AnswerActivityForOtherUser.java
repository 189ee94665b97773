package com.jalsania.wenta.answer;

import android.os.Bundle;
import android.view.View;

import unnamed.AnswerListAdapter;
import unnamed.AnswerListAdapter2;
import unnamed.ReportSubmitOwner;

/**
 * A question seen from another user's page: its answers to read (AnswerListAdapter2's rows, without
 * their buttons), with no input.
 */
public class AnswerActivityForOtherUser extends AnswerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		input.setVisibility(View.GONE);
	}

	@Override
	protected AnswerListAdapter createAdapter() {
		return new AnswerListAdapter2(this);
	}

	@Override
	protected void report(View anchor) {
		new ReportSubmitOwner(this, questionId).showAt(anchor);
	}
}
