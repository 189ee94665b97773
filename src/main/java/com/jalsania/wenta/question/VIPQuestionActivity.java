/*
 * Collects grade, course, text and an optional recording, checks them in order on send, then sends
 * in one or two steps through a shared callback. With a recording the voice upload goes first and
 * its reply starts the question request; without one the question request goes alone. sendTask
 * holds the current request, and sendCanceled, reset on each send, makes any later reply do
 * nothing.
 */
package com.jalsania.wenta.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.category.CategoryView;
import com.jalsania.wenta.network.entity.Grade;
import com.jalsania.wenta.network.entity.QBean;
import com.jalsania.wenta.network.entity.UploadImageBean;
import com.jalsania.wenta.recorder.AudioPrePlayView;
import com.jalsania.wenta.recorder.AudioRecorderView;
import com.education.b.tools.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BindingRelationShipsRequest;
import unnamed.BusEvent;
import unnamed.CommonUtils;
import unnamed.EventCenter;
import unnamed.GradeManager;
import unnamed.LoadingDialog;
import unnamed.NetworkRequests;
import unnamed.RecorderListener;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.VipQuestionCancelListener;

/**
 * Asks a teacher (a VIP question): grade and course, text and a recorded voice message, one of the
 * two at least. The recording is uploaded first; then the question opens on its VIP answer screen.
 * Back while sending cancels: the answers that come later are dropped.
 */
public class VIPQuestionActivity extends BaseActivity implements View.OnClickListener, CategoryView.CategoryListener,
		RecorderListener {
	private EditText contentEdit;
	private AudioPrePlayView prePlayView;
	private LoadingDialog loadingDialog;
	private XNetTag sendTask;
	private boolean sendCanceled;
	/**
	 * 1-based picks; 0 means not picked yet.
	 */
	private int grade, course;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_question);
		contentEdit = (EditText) findViewById(R.id.editText_vip_question_content);
		prePlayView = (AudioPrePlayView) findViewById(R.id.view_vip_question_preplay);
		((AudioRecorderView) findViewById(R.id.view_vip_question_recorder)).setRecorderListener(this);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.button_vip_question_send).setOnClickListener(this);

		// Grades are the picker's categories, and each grade's courses its sub-categories.
		List<Grade> grades = GradeManager.getInstance().getGrades();
		// One course-name list per grade, in the grade list's order, so index i in both means the
		// same grade.
		List<String>[] courses = new List[grades.size()];
		for (int i = 0; i < grades.size(); i++) {
			courses[i] = new ArrayList<String>();
			for (int j = 0; j < grades.get(i).subjlv2s.size(); j++) {
				courses[i].add(grades.get(i).subjlv2s.get(j).name);
			}
		}
		((CategoryView) findViewById(R.id.categoryView_vip_question)).setCategories(
				GradeManager.getInstance().getGradeNames(), courses, this);

		loadingDialog = new LoadingDialog(this, getString(R.string.text_waiting_commit_question), true);
		loadingDialog.setOnCancelListener(new VipQuestionCancelListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_back) {
			finish();
		} else if (grade == 0 || course == 0) {
			Toast.makeText(this, R.string.warning_grade_required, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(CommonUtils.trimText(contentEdit.getText().toString()))
				&& prePlayView.getSource() == null) {
			Toast.makeText(this, R.string.warning_content_required, Toast.LENGTH_SHORT).show();
		} else if (!UserManager.getInstance().isLoggedIn()) {
			Toast.makeText(this, R.string.qustion_commit_need_login_hint, Toast.LENGTH_LONG).show();
			CommonUtils.openLogin(-1, this);
		} else {
			// Cleared on each send so a cancel of an earlier send does not drop this send's
			// replies.
			sendCanceled = false;
			loadingDialog.show();
			if (prePlayView.getSource() == null) {
				addQuestion(null);
			} else {
				sendTask = new BindingRelationShipsRequest("NET_SERVICE_UPLOAD_VOICE", this);
				try {
					// Both steps answer through sendCallback; sendTask is replaced by the question
					// request once the upload succeeds.
					NetworkRequests.uploadVoice(sendTask, prePlayView.getSource(), sendCallback);
				} catch (IOException e) {
					CommonUtils.logError(this, e);
					// A failure reading the recording only logs and closes the dialog; the user
					// can send again.
					loadingDialog.dismiss();
				}
			}
		}
	}

	private void addQuestion(String voiceUrl) {
		sendTask = new BindingRelationShipsRequest("NET_SERVICE_ADD_VIP_QUESTION", this);
		// The text goes in untrimmed; the earlier check trims only to see whether anything is
		// there.
		NetworkRequests.addQuestion(sendTask, grade, course, contentEdit.getText().toString(), "", 0, 2, voiceUrl, 0,
				0, sendCallback, null);
	}

	/** The recording, then the question; nothing more once the send is cancelled. */
	private final RequestCallback sendCallback = new RequestCallback() {
		@Override
		public void onSuccess(XNetTag tag, String body, unnamed.XNetResponse response) {
			// Replies after a cancel are ignored, so a cancelled send neither chains the question
			// request nor opens the answer screen.
			if (sendCanceled) {
				return;
			}
			// The reply's type tells the step: an upload reply carries the stored recording's
			// address in picUrl, which becomes the question's voice url; any other reply is the
			// question's.
			if (response instanceof UploadImageBean) {
				addQuestion(((UploadImageBean) response).value.picUrl);
				return;
			}
			loadingDialog.dismiss();
			EventCenter.getInstance().post(new BusEvent(4));
			Intent intent = new Intent(VIPQuestionActivity.this, VIPAnswerActivity.class);
			intent.putExtra("KEY_QUESTION_ID", ((QBean) response).value.id);
			startActivity(intent);
			finish();
		}

		@Override
		public void onError(XNetTag tag, Throwable error) {
			// A failed step only closes the dialog; picks and content stay for another try.
			loadingDialog.dismiss();
		}
	};

	@Override
	public void onCategorySelected(int index) {
		// A new grade clears the course, so send stays blocked until a course of that grade is
		// picked: the second grade (index 1) sets grade 2 and course 0.
		grade = index + 1;
		course = 0;
	}

	@Override
	public void onSubCategorySelected(int index) {
		course = index + 1;
	}

	@Override
	public void onCollapsed() {
	}

	@Override
	public void onRecordStart() {
	}

	@Override
	public void onRecordStop() {
	}

	/** A new recording replaces the one offered. */
	@Override
	public void onRecordFinish(String path) {
		// The earlier recording is deleted before the new path takes its place.
		if (prePlayView.getSource() != null) {
			prePlayView.deleteRecord();
		}
		prePlayView.setSource(path);
	}

	/**
	 * Static accessors give outside code the running request and the cancel flag.
	 */
	public static XNetTag getSendTask(VIPQuestionActivity activity) {
		return activity.sendTask;
	}

	public static void setSendCanceled(VIPQuestionActivity activity, boolean canceled) {
		activity.sendCanceled = canceled;
	}
}
