/*
 * Shows the level and exp passed in the intent, with a bar toward the next level. Below them it
 * lists every level's number, title and exp from two resource arrays read side by side.
 */
package com.jalsania.wenta.user.level;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

/**
 * The user's level (KEY_LEVEL) and exp (KEY_EXP) toward the next one, over every level's title and
 * the exp it takes.
 */
public class UserLevelActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_level);
		findViewById(R.id.button_back).setOnClickListener(this);
		int level = getIntent().getIntExtra("KEY_LEVEL", 0);
		int exp = getIntent().getIntExtra("KEY_EXP", 0);
		int[] exps = getResources().getIntArray(R.array.level_exps);
		String[] titles = getResources().getStringArray(R.array.level_titles);
		// A level past the table's end uses the last entry. With five entries, level 7 takes
		// exps[4] as the bar's length, and the exp shown is capped there, so 150 against 100 reads
		// 100 of 100.
		int max = exps[Math.min(level, exps.length - 1)];
		((TextView) findViewById(R.id.textView_user_level)).setText(getString(R.string.text_format_level, level)
				+ "  " + titles[Math.min(level, titles.length - 1)]);
		((TextView) findViewById(R.id.textView_user_exp)).setText(
				getString(R.string.text_format_exp, Math.min(exp, max), max));
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_user_level);
		progressBar.setMax(max);
		// The bar gets the uncapped exp, and ProgressBar keeps progress within its max itself.
		progressBar.setProgress(exp);
		String[] rows = new String[exps.length];
		for (int i = 0; i < exps.length; i++) {
			// The titles array must have at least as many entries as exps, since it is indexed by
			// the same i.
			rows[i] = getString(R.string.text_level_row, i, titles[i], exps[i]);
		}
		((ListView) findViewById(R.id.listView_user_level)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onClick(View view) {
		// The back button is the only view given this listener, so any click closes the screen.
		finish();
	}
}
