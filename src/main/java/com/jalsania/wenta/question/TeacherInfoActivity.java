/*
 * Fills the teacher's page once in onCreate from the intent's serialized TeacherInfo and an
 * optional back label; the only click wired is the back button, which closes the screen.
 */
package com.jalsania.wenta.question;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.TeacherInfo;
import com.education.b.tools.R;

import unnamed.ImageDisplayHelper;

/**
 * A teacher's page: avatar, name and intro. Extras teacherInfo and KEY_TITLE_BUTTON_BACK_TEXT,
 * the back button's label (the screen it came from).
 */
public class TeacherInfoActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_info);
		Button backButton = (Button) findViewById(R.id.button_teacher_info_back);
		// Without this extra the back button keeps the label from the layout.
		if (getIntent().hasExtra("KEY_TITLE_BUTTON_BACK_TEXT")) {
			backButton.setText(getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
		}
		backButton.setOnClickListener(this);
		// The teacher is read from the "teacherInfo" extra, so whoever starts this screen must put
		// a serializable TeacherInfo there.
		TeacherInfo teacher = (TeacherInfo) getIntent().getSerializableExtra("teacherInfo");
		ImageDisplayHelper.display(teacher.headIconUrl, (ImageView) findViewById(R.id.imageView_teacher_info_icon));
		((TextView) findViewById(R.id.textView_teacher_info_name)).setText(teacher.name);
		((TextView) findViewById(R.id.textView_teacher_info_intro)).setText(teacher.intro);
		((TextView) findViewById(R.id.textView_teacher_info_intro_detail)).setText(teacher.introDetail);
	}

	@Override
	public void onClick(View view) {
		// Back is the only view given this listener, so any click ends the screen.
		finish();
	}
}
