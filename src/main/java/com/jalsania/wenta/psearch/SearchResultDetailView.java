/*
 * Shows one photo search result at full size. setData fills an inflated layout with the result's
 * grade and course names, its question and its answer, and shows the more button only for type 1
 * results. A tap on that button passes the result's encryptWenTiId to the DetailViewCallback, so
 * setCallBack must be called before the button can be tapped.
 */
package com.jalsania.wenta.psearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.EosResultBean;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

import unnamed.DetailViewCallback;
import unnamed.GradeManager;

/**
 * One photo search result at full size: its grade and course, the question and its answer. A
 * user's question also offers all its answers.
 */
public class SearchResultDetailView extends FrameLayout implements View.OnClickListener {
	private DetailViewCallback callback;
	private EosResultBean.OcrResult result;

	public SearchResultDetailView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_search_result_detail, this);
	}

	public void setCallBack(DetailViewCallback callback) {
		this.callback = callback;
	}

	public void setData(EosResultBean.OcrResult result) {
		// The result is kept so a later tap on the more button can read its encryptWenTiId.
		this.result = result;
		EosResultBean.OcrData data = result.getData();
		((TextView) findViewById(R.id.psearch_detail_grade)).setText(
				GradeManager.getInstance().getGradeCourseName(data.grade, data.course));
		((FormulaView) findViewById(R.id.psearch_detail_question)).setContent(data.question);
		((FormulaView) findViewById(R.id.psearch_detail_answer)).setContent(data.answer);
		View more = findViewById(R.id.psearch_detail_more);
		// Type 1 is a user's question, the case in which encryptWenTiId names the question the
		// button opens; other types hide the button.
		more.setVisibility(result.getType() == 1 ? View.VISIBLE : View.GONE);
		more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Reads from the result passed to the latest setData call.
		callback.onOpenQuestion(result.getData().getEncryptWenTiId());
	}
}
