/*
 * Shows the user's own topics by hosting MyCircleFragment in its frame layout, with a back button.
 */
package com.jalsania.wenta.circle;

import android.os.Bundle;

import com.education.b.tools.R;
import com.jalsania.wenta.BaseActivity;

import unnamed.MyCircleBackListener;

/**
 * My circle: the topics I posted (MyCircleFragment), from the user tab.
 */
public class MyCircleActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_circle);
		findViewById(R.id.button_back).setOnClickListener(new MyCircleBackListener(this));
		// A null state means a first creation; after a recreation the fragment manager restores
		// the fragment itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.frameLayout_my_circle, new MyCircleFragment()).commit();
		}
	}
}
