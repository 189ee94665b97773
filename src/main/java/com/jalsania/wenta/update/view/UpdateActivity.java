package com.jalsania.wenta.update.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.BTVersion;
import com.education.b.tools.R;

import unnamed.UpdateButtonClickListener;
import unnamed.UpdatePresenter;

/**
 * The upgrade prompt, a dialog over the current screen, started with the server version in extra
 * "BT_VERSION". Now and later go to the presenter; a forced upgrade has no later.
 */
public class UpdateActivity extends BaseActivity {

	private UpdatePresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		setSwipeBackEnable(false);
		BTVersion version = (BTVersion) getIntent().getSerializableExtra("BT_VERSION");
		presenter = new UpdatePresenter(this, version);
		((TextView) findViewById(R.id.textView_update_message)).setText(
				getString(R.string.text_update_message, version.vercode));
		UpdateButtonClickListener listener = new UpdateButtonClickListener(this);
		findViewById(R.id.button_dialog_update_now).setOnClickListener(listener);
		View later = findViewById(R.id.button_dialog_update_later);
		later.setOnClickListener(listener);
		if (version.needForceUpgrade) {
			later.setVisibility(View.GONE);
		}
	}

	public static UpdatePresenter getPresenter(UpdateActivity activity) {
		return activity.presenter;
	}
}
