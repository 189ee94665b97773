/*
 * Hides itself once inflated, requests the teacher list, and on a reply with teachers shows the
 * first through its child TeacherInfoView and becomes visible; the whole list stays in a public
 * field.
 */
package com.jalsania.wenta.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.TeacherInfo;
import com.jalsania.wenta.network.entity.TeachersBean;
import com.education.b.tools.R;

import java.util.ArrayList;

import unnamed.NetworkRequests;
import unnamed.TeacherMoreClickListener;
import unnamed.XNetListener;
import unnamed.XNetResponse;

/**
 * The question type screen's teachers online: the first of them and a link to all. It asks for
 * them itself, and shows once they have come.
 */
public class TeacherInfoBrocastView extends LinearLayout implements XNetListener {
	public ArrayList<TeacherInfo> teachers;

	public TeacherInfoBrocastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs after the children are inflated, so the "more" link and the teacher row can be looked
	 * up here; the request starts once per inflate.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setVisibility(View.GONE);
		findViewById(R.id.textView_select_question_type_teacher_more).setOnClickListener(new TeacherMoreClickListener(this));
		NetworkRequests.getTeachers(new XNetTag("teachers"), this);
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		teachers = ((TeachersBean) response).value;
		// An empty list leaves the view gone, so neither the teacher row nor the link shows.
		if (!teachers.isEmpty()) {
			((TeacherInfoView) findViewById(R.id.teacherInfoView_select_question_type)).setTeacherInfo(teachers.get(0));
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish(XNetTag tag) {
	}
}
