package com.jalsania.wenta.answer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.input.InputView;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.AnswerListBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.QuestionEx;
import com.jalsania.wenta.network.entity.User;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.AnswerDataListener;
import unnamed.AnswerItem;
import unnamed.AnswerListAdapter;
import unnamed.AnswerSender;
import unnamed.BindingRelationShipsRequest;
import unnamed.BusEvent;
import unnamed.CollectQuestionCallback;
import unnamed.DailyTaskManager;
import unnamed.EmptyAnswerAdapter;
import unnamed.EventCenter;
import unnamed.GuideAdapter;
import unnamed.GuideConfig;
import unnamed.NetworkRequests;
import unnamed.NoUserAnswerAdapter;
import unnamed.PreferenceStore;
import unnamed.RequestCallback;
import unnamed.ShowAnswerStrategyTask;
import unnamed.ToastReportOwner;
import unnamed.UserGuidePrefs;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * A question with its answers. The question heads the list (AnswerHeaderView); the answers come 5
 * a page, newest first, the adopted one pinned on top, with "more" under them. The input answers
 * the question, or, for the asker, adds to it. The title bar collects the question and reports it.
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener, InputView.SendListener,
		AnswerDataListener {
	/** Answers asked for a page: one more than shown tells there is another page. */
	private static final int PAGE = 6;

	protected String questionId;
	protected Question question;
	protected AnswerListAdapter adapter;
	protected AnswerHeaderView header;
	protected InputView input;
	ListView listView;
	TextView moreView;
	private EmptyAnswerAdapter emptyAdapter;
	private NoUserAnswerAdapter noUserAdapter;
	/** The asker's new-user guide, just after asking (KEY_IS_FROM_COMMIT_QUESTION), else null. */
	private GuideAdapter guideAdapter;
	private Button collectButton;
	/** The asker's uId, from the opener until the question is loaded. */
	private String askerId;
	/** The answers of the pages loaded, the pinned one aside. */
	private int loaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		Intent intent = getIntent();
		questionId = intent.getStringExtra("KEY_QUESTION_ID");
		askerId = intent.getStringExtra("KEY_USER_ID");
		Button back = (Button) findViewById(R.id.button_answer_back);
		if (intent.getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT") != null) {
			back.setText(intent.getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
		}
		if (intent.getStringExtra("KEY_QUESTION_USERNAME") != null) {
			((TextView) findViewById(R.id.textView_answer_title)).setText(
					getString(R.string.text_answer_title_of, intent.getStringExtra("KEY_QUESTION_USERNAME")));
		}
		back.setOnClickListener(this);
		collectButton = (Button) findViewById(R.id.button_answer_collect);
		collectButton.setOnClickListener(this);
		findViewById(R.id.button_answer_report).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listView_answer);
		header = new AnswerHeaderView(this, null);
		listView.addHeaderView(header, null, false);
		moreView = (TextView) getLayoutInflater().inflate(R.layout.view_answer_more, listView, false);
		moreView.setOnClickListener(this);
		listView.addFooterView(moreView, null, false);
		adapter = createAdapter();
		adapter.setListCallback(this);
		emptyAdapter = new EmptyAnswerAdapter(this);
		emptyAdapter.setPrompt(getString(R.string.text_answer_no_answer));
		noUserAdapter = new NoUserAnswerAdapter(this);
		noUserAdapter.setBubbleText(0);
		noUserAdapter.setBubbleIcon(0);
		listView.setAdapter(emptyAdapter);
		if (intent.getBooleanExtra("KEY_IS_FROM_COMMIT_QUESTION", false)) {
			GuideConfig.getInstance().questionTime = System.currentTimeMillis();
			guideAdapter = new GuideAdapter(this);
		}

		input = (InputView) findViewById(R.id.inputView);
		input.setSendListener(this);
		refreshMode();
		EventCenter.register(collectObserver);
		// The answering rules are explained once, on the first question opened.
		if (!PreferenceStore.getInstance().getBoolean("KEY_ANSWER_STRATEGY_SHOWN", false)) {
			PreferenceStore.getInstance().putBoolean("KEY_ANSWER_STRATEGY_SHOWN", true);
			listView.post(new ShowAnswerStrategyTask(this));
		}
		load(0);
	}

	/** The list's adapter: AnswerListAdapter, or a subclass for another view of the question. */
	protected AnswerListAdapter createAdapter() {
		return new AnswerListAdapter(this);
	}

	/** Whether the signed-in user asked the question. */
	protected boolean isMyQuestion() {
		return UserManager.getInstance().isLoggedIn()
				&& UserManager.getInstance().getUser().uId.equals(question != null ? question.uId : askerId);
	}

	/** The asker's input adds to the question; the others' answers it. */
	private void refreshMode() {
		((EditText) input.findViewById(R.id.editText_answer_content)).setHint(
				isMyQuestion() ? R.string.text_question_ex_hint : R.string.text_answer_input_hint);
		findViewById(R.id.button_answer_report).setVisibility(isMyQuestion() ? View.GONE : View.VISIBLE);
		collectButton.setText(question != null && question.hasMarked ? R.string.text_answer_collected
				: R.string.text_answer_collect);
	}

	/** A page of answers from start; the first page brings the question too. */
	private void load(final int start) {
		NetworkRequests.getAnswers(new BindingRelationShipsRequest("answers", this), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				AnswerListBean.Value value = ((AnswerListBean) response).value;
				if (start == 0) {
					question = value.question;
					adapter.setQuestion(question);
					header.setQuestion(question, value.questionExs);
					if (isMyQuestion()) {
						pickGuide();
						adapter.enableMyQuestionMode(false);
						adapter.resetTipState();
					}
					adapter.initAnswers(value.topAnswers, value.daAns, false);
					adapter.markSelfAnswers();
					refreshMode();
				} else {
					adapter.appendAnswers(value.daAns);
					adapter.setHasMore(value.daAns.size() > PAGE - 1);
				}
				loaded = start + Math.min(value.daAns.size(), PAGE - 1);
				onItemsChanged(null);
			}
		}, questionId, start, PAGE);
	}

	/** The list shows the answers, or, with none, a prompt: for the asker, a bubble to wait. */
	@Override
	public void onItemsChanged(List<AnswerItem> items) {
		if (question == null) {
			return;
		}
		ListAdapter shown = adapter.getCount() > 0 ? adapter
				: isMyQuestion() ? guideAdapter != null ? guideAdapter : noUserAdapter : emptyAdapter;
		if (listView.getAdapter() == null
				|| ((android.widget.HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() != shown) {
			listView.setAdapter(shown);
		}
		moreView.setVisibility(adapter.getCount() > 0 && adapter.isHasMore() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Just after asking, the guides of the shop, wendou, the daily tasks and photo search (types 0
	 * to 3) each show once, in turn; the task guide is blank (type 4) until the tasks come. With
	 * every guide shown, the asker gets the bubble.
	 */
	private void pickGuide() {
		for (int type = 0; guideAdapter != null && type < 4; type++) {
			if (UserGuidePrefs.getFlag("answer_guide_" + type)) {
				UserGuidePrefs.markShown("answer_guide_" + type);
				guideAdapter.setGuideType(type == 2 ? 4 : type);
				if (type == 2) {
					DailyTaskManager.getInstance().load(new BindingRelationShipsRequest("dailyTasks", this), new Runnable() {
						@Override
						public void run() {
							guideAdapter.setGuideType(2);
							guideAdapter.notifyDataSetChanged();
						}
					});
				}
				return;
			}
		}
		guideAdapter = null;
	}

	@Override
	public void onSend(String content, Bitmap photo, String recordPath, int recordSeconds) {
		if (question == null) {
			return;
		}
		if (isMyQuestion()) {
			QuestionEx questionEx = new QuestionEx();
			questionEx.content = content;
			questionEx.localBitmap = photo;
			header.addQuestionEx(questionEx);
			AnswerSender.send(question, questionEx);
			return;
		}
		User me = UserManager.getInstance().getUser();
		Answer answer = new Answer();
		answer.qId = question.id;
		answer.uId = me.uId;
		answer.uName = me.uName;
		answer.upicUrl = me.upicUrl;
		answer.content = content;
		answer.localBitmap = photo;
		if (recordPath != null) {
			answer.localAudioUrl = recordPath;
			answer.voice = new Answer.Voice();
			answer.voice.voiceSeconds = recordSeconds;
		}
		adapter.addAnswerToTop(answer, 0);
		listView.setSelection(0);
		AnswerSender.send(question, answer);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_answer_back:
			finish();
			break;
		case R.id.button_answer_collect:
			if (question != null) {
				NetworkRequests.collectQuestion(new BindingRelationShipsRequest("collect", this), !question.hasMarked,
						question.id, new CollectQuestionCallback(question, this, null));
			}
			break;
		case R.id.button_answer_report:
			report(view);
			break;
		default:
			if (view == moreView) {
				load(loaded);
			}
			break;
		}
	}

	/** Offers to report the question. */
	protected void report(View anchor) {
		new ToastReportOwner(this, questionId).showAt(anchor);
	}

	/** A collect or uncollect of this question went through (CollectQuestionCallback's events). */
	private final Observer collectObserver = new Observer() {
		@Override
		public void update(Observable observable, Object data) {
			if (data instanceof BusEvent && (((BusEvent) data).code == 25 || ((BusEvent) data).code == 26)
					&& TextUtils.equals(questionId, (String) ((BusEvent) data).data)) {
				refreshMode();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		input.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		EventCenter.unregister(collectObserver);
		adapter.unregisterListeners();
		super.onDestroy();
	}
}
