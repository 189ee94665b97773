/*
 * Shows the help list, with the back button's label optionally taken from the opener's extra.
 */
package com.jalsania.wenta.setting.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.HelpAdapter;

/**
 * The help centre: questions that open to their answers. KEY_TITLE_BUTTON_BACK_TEXT labels the
 * back button.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		Button backButton = (Button) findViewById(R.id.button_help_back);
		// The label changes only when the extra is present; otherwise the layout's own text stays.
		if (getIntent().hasExtra("KEY_TITLE_BUTTON_BACK_TEXT")) {
			backButton.setText(getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
		}
		backButton.setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.listView_help);
		// The adapter is given the list view as well as the activity.
		listView.setAdapter(new HelpAdapter(this, listView));
	}

	@Override
	public void onClick(View view) {
		// The back button is the only view with this listener, so any click closes the screen.
		finish();
	}
}
