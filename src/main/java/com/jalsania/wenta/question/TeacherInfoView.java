/*
 * Binds a TeacherInfo to the avatar, name and intro children and keeps it in a public field; the
 * tap listener, set in the constructor, is given this view.
 */
package com.jalsania.wenta.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.TeacherInfo;
import com.education.b.tools.R;

import unnamed.ImageDisplayHelper;
import unnamed.TeacherInfoClickListener;

/**
 * One teacher online on the question type screen: avatar, name and intro; a tap opens the
 * teacher's page.
 */
public class TeacherInfoView extends LinearLayout {
	public TeacherInfo teacherInfo;

	public TeacherInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new TeacherInfoClickListener(this));
	}

	/**
	 * Looks up children, so it works only once the layout is inflated; the teacher is stored
	 * before the views are filled.
	 */
	public void setTeacherInfo(TeacherInfo teacherInfo) {
		this.teacherInfo = teacherInfo;
		ImageDisplayHelper.display(teacherInfo.headIconUrl, (ImageView) findViewById(R.id.imageView_item_teacher_icon));
		((TextView) findViewById(R.id.textView_item_teacher_name)).setText(teacherInfo.name);
		((TextView) findViewById(R.id.textView_item_teacher_intro)).setText(teacherInfo.intro);
	}
}
