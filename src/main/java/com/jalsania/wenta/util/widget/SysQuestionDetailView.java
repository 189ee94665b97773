package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.view.LayoutInflater;

import com.education.b.tools.R;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

import unnamed.AnalysisLongClickListener;
import unnamed.QuestionLongClickListener;

/**
 * A question of the question bank with its solution: the question, then the analysis. Each text
 * copies on a long press (QuestionLongClickListener, AnalysisLongClickListener).
 */
public class SysQuestionDetailView extends LinearLayout {
	public Context context;

	public SysQuestionDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_sys_question_detail, this);
		findViewById(R.id.linearLayout_view_sys_question_detail_question).setOnLongClickListener(
				new QuestionLongClickListener(this));
		findViewById(R.id.linearLayout_view_sys_question_detail_analysis).setOnLongClickListener(
				new AnalysisLongClickListener(this));
	}

	/** The question and its analysis, in the app's rich text. */
	public void setQuestion(String question, String analysis) {
		((FormulaView) findViewById(R.id.formulaView_view_sys_question_detail_question_content)).setContent(question);
		((FormulaView) findViewById(R.id.formulaView_view_sys_question_detail_analysis_content)).setContent(analysis);
	}
}
