package com.jalsania.wenta.user.invitecode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.User;
import com.education.b.tools.R;

import unnamed.AppSession;
import unnamed.FeedbackRequest;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * Where the signed-in user enters a friend's invite code, once: the server gives both of them the
 * configured wendou, and the screen closes with RESULT_OK for the user tab's host, which then
 * shows FinishInviteCodeDialog. A code turned down is toasted with the server's reason.
 */
public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {
	private EditText codeField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_code);
		codeField = (EditText) findViewById(R.id.editText_invite_code);
		((TextView) findViewById(R.id.textView_invite_code_tip)).setText(getString(R.string.text_invite_code_enter_tip,
				AppSession.getInstance().getConfig().invitedCodeRewardNums));
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.textView_invite_code_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_back) {
			finish();
			return;
		}
		String code = codeField.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, R.string.text_invite_code_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		NetworkRequests.submitInviteCode(new FeedbackRequest("inviteCode", this, R.string.text_invite_code_sending),
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						User user = UserManager.getInstance().getUser();
						user.isInvited = true;
						UserManager.getInstance().setUser(user);
						setResult(RESULT_OK);
						finish();
					}
				}, code);
	}
}
