package com.jalsania.wenta.answer.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.network.entity.TeacherInfo;
import com.jalsania.wenta.question.TeacherInfoView;

import unnamed.TeacherHeaderClickListener;
import unnamed.TeacherSuckState;
import unnamed.VipAnswerState;
import unnamed.VipAnswerStateTracker;
import unnamed.VipGotQuestionState;

/**
 * The progress of a question to a teacher: four steps (verify, analyse and match while it waits,
 * then a teacher has it, or could not answer it), the current step's icon and words, and the
 * teacher once one took the question.
 */
public class TeacherAnswerHeaderView extends LinearLayout {
	private final VipAnswerState[] states;

	public TeacherAnswerHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundResource(R.color.white);
		LayoutInflater.from(context).inflate(R.layout.view_teacher_answer_header, this);
		states = new VipAnswerState[] { new VipAnswerStateTracker(context, 0, 0, 0),
				new VipGotQuestionState(context, 0, 0, 0), new TeacherSuckState(context, 0, 0, 0) };
	}

	/** The question's state now: the seconds since it was asked, its status and answerStatus. */
	public void update(int elapsedTime, int status, int answerStatus, TeacherInfo teacher) {
		VipAnswerState current = null;
		for (VipAnswerState state : states) {
			state.update(elapsedTime, status, answerStatus);
			if (current == null && state.isCurrentState()) {
				current = state;
			}
		}
		if (current != null) {
			((ImageView) findViewById(R.id.imageView_vip_answer_state)).setImageDrawable(current.getStateIcon());
			((TextView) findViewById(R.id.textView_vip_answer_state)).setText(current.getAnswerStateText());
			((TextView) findViewById(R.id.textView_vip_work_state)).setText(current.getWorkStateText());
			ViewGroup steps = (ViewGroup) findViewById(R.id.linearLayout_vip_answer_steps);
			for (int i = 0; i < steps.getChildCount(); i++) {
				steps.getChildAt(i).setBackgroundResource(i < current.getStepIndex() ? R.color.green_light : R.color.gray_light);
			}
		}
		TeacherInfoView teacherView = (TeacherInfoView) findViewById(R.id.teacherInfoView_vip_answer);
		teacherView.setVisibility(teacher == null ? GONE : VISIBLE);
		if (teacher != null) {
			teacherView.setTeacherInfo(teacher);
			teacherView.setOnClickListener(new TeacherHeaderClickListener(this, teacher));
		}
	}
}
