/*
 * Shows the teacher list passed in the intent under a header row, with row taps handled by a
 * listener given this activity; the only click it handles itself is back.
 */
package com.jalsania.wenta.question.teacherinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.TeacherInfo;
import com.education.b.tools.R;

import java.util.List;

import unnamed.TeacherAdapter;
import unnamed.TeacherItemClickListener;

/**
 * The teachers online, from the question type screen's "more" link (extra KEY_TEACHERS_INFO); a
 * row opens the teacher's page.
 */
public class TeachersActivity extends BaseActivity implements View.OnClickListener {
	public ListView listView;
	public List<TeacherInfo> teachers;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teachers);
		findViewById(R.id.button_teachers_back).setOnClickListener(this);
		// An unchecked cast: the extra must hold a serializable list of TeacherInfo.
		teachers = (List<TeacherInfo>) getIntent().getSerializableExtra("KEY_TEACHERS_INFO");
		listView = (ListView) findViewById(R.id.listView_teachers);
		// The header is not selectable and takes list position 0, so positions given to the item
		// click listener are one above the teacher's index.
		listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.header_teachers, null), null, false);
		listView.setAdapter(new TeacherAdapter(this, teachers));
		listView.setOnItemClickListener(new TeacherItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
