/*
 * Shows a teacher question's live state and polls the server until the question is answered or its
 * status reaches 2. load() requests the question and passes the result to show(). show() replaces
 * the question, teacher, chat list and button visibility, then decides whether to post another
 * load after REFRESH_MS. The chats list is the same one the ChatAdapter displays, so changes to it
 * appear after notifyDataSetChanged. onSend appends a local chat at once, and onDestroy stops any
 * pending refresh before the adapter is released.
 */
package com.jalsania.wenta.answer.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.answer.AnswerHeaderView;
import com.jalsania.wenta.input.InputView;
import com.jalsania.wenta.network.entity.Chat;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.network.entity.VipQuestionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerSender;
import unnamed.BindingRelationShipsRequest;
import unnamed.ChatAdapter;
import unnamed.EvaluateTeacherDialog;
import unnamed.NetworkRequests;
import unnamed.ReportRetryOwner;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.VipAnswerClickListener;
import unnamed.XNetResponse;

/**
 * A question to a teacher (extra KEY_QUESTION_ID): its progress while it waits for a teacher
 * (TeacherAnswerHeaderView), asked again every REFRESH_MS until answered; the question; then the
 * teacher's replies (ChatAdapter). Once answered, the asker follows up through the input and
 * evaluates the teacher. Leaving with a recording not sent asks first.
 */
public class VIPAnswerActivity extends BaseActivity implements InputView.SendListener {
	/**
	 * Ten seconds between polls while the question waits.
	 */
	static final long REFRESH_MS = 10000;

	String questionId;
	Question question;
	/**
	 * The id from the latest load, passed to EvaluateTeacherDialog; it stays 0 until the first
	 * load arrives.
	 */
	int answerId;
	TeacherAnswerHeaderView progressView;
	private AnswerHeaderView questionView;
	private ChatAdapter adapter;
	private final List<Chat> chats = new ArrayList<Chat>();
	private InputView input;
	private View evaluateButton;
	/**
	 * Bound to the main looper, so each delayed load() starts on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			load();
		}
	};
	/** Numbers the follow-ups sent from here, to find them when the server answers. */
	private int sendId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_answer);
		questionId = getIntent().getStringExtra("KEY_QUESTION_ID");
		findViewById(R.id.button_answer_back).setOnClickListener(new VipAnswerClickListener(this));
		evaluateButton = findViewById(R.id.button_vip_answer_evaluate);
		evaluateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses question and answerId as of the latest show(), so a poll that replaced them
				// also changes what is evaluated.
				new EvaluateTeacherDialog(VIPAnswerActivity.this, question, answerId, true).show();
			}
		});
		ListView list = (ListView) findViewById(R.id.listView_vip_answer);
		progressView = new TeacherAnswerHeaderView(this, null);
		questionView = new AnswerHeaderView(this, null);
		list.addHeaderView(progressView, null, false);
		list.addHeaderView(questionView, null, false);
		adapter = new ChatAdapter(chats, this);
		adapter.setUseTeacherName(true);
		list.setAdapter(adapter);
		// A long press on a teacher's reply offers to report it.
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Chat chat = (Chat) parent.getItemAtPosition(position);
				// For the user's own chats this returns false, leaving the long press unconsumed
				// and offering no report; other users' chats are reported by their id as a string.
				if (UserManager.getInstance().getUser().uId.equals(chat.getUserId())) {
					return false;
				}
				new ReportRetryOwner(VIPAnswerActivity.this, String.valueOf(chat.getId())).showAt(view);
				return true;
			}
		});
		input = (InputView) findViewById(R.id.inputView);
		input.setSendListener(this);
		load();
	}

	private void load() {
		NetworkRequests.getVipQuestion(new BindingRelationShipsRequest("vipQuestion", this), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				show(((VipQuestionBean) response).value);
			}
		}, questionId);
	}

	private void show(VipQuestionBean.Value value) {
		question = value.question;
		answerId = value.answerId;
		progressView.update(value.elapsedTime, value.status, value.answerStatus, value.teacher);
		questionView.setQuestion(question, null);
		adapter.setQuestion(question);
		if (value.teacher != null) {
			adapter.setTeacherId(value.teacher.uId);
			adapter.setTeacher(value.teacher);
		}
		// Clearing replaces every chat with the server's list, local follow-ups from onSend
		// included. show() makes the input visible only once answerStatus is 1, which is also when
		// it stops scheduling polls.
		chats.clear();
		chats.addAll(value.chats);
		adapter.notifyDataSetChanged();
		boolean mine = UserManager.getInstance().getUser().uId.equals(question.uId);
		boolean answered = value.answerStatus == 1;
		input.setVisibility(mine && answered ? View.VISIBLE : View.GONE);
		evaluateButton.setVisibility(mine && answered && question.appraise != 2 ? View.VISIBLE : View.GONE);
		// Removing first keeps at most one refresh pending, even if show() runs again before the
		// delay ends. For example, answerStatus 0 with status 1 posts the next load 10000 ms out,
		// while answerStatus 1 or status 2 posts none and polling stops.
		handler.removeCallbacks(refresh);
		if (!answered && value.status < 2) {
			handler.postDelayed(refresh, REFRESH_MS);
		}
	}

	/** A follow-up to the teacher: shown at once, sending. */
	@Override
	public void onSend(String content, Bitmap photo, String recordPath, int recordSeconds) {
		User me = UserManager.getInstance().getUser();
		Chat chat = new Chat();
		// The pre-increment gives the first follow-up sendId 1 and the next 2, so each local chat
		// has its own number within this screen.
		chat.setSendId(++sendId);
		chat.setState(0);
		chat.setDate(System.currentTimeMillis());
		chat.setUser(me.uId, me.uName);
		chat.setContent(content);
		chat.setLocalBitmap(photo);
		if (recordPath != null) {
			chat.setLocalAudio(recordPath, recordSeconds);
		}
		// Added to the shared list before sending, so it shows at once in state 0 while
		// AnswerSender works.
		chats.add(chat);
		adapter.notifyDataSetChanged();
		AnswerSender.send(question, chat);
	}

	/** The input, which confirms dropping a recording before the screen is left. */
	public static InputView getInput(VIPAnswerActivity activity) {
		return activity.input;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		input.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Dropping the pending refresh keeps load() and show() from running on a destroyed screen.
		handler.removeCallbacks(refresh);
		adapter.release();
		super.onDestroy();
	}
}
