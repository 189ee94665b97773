package com.jalsania.wenta.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.input.InputView;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.AnswerChatsBean;
import com.jalsania.wenta.network.entity.Chat;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdoptIconHolder;
import unnamed.AdoptStateListener;
import unnamed.AnswerSender;
import unnamed.BindingRelationShipsRequest;
import unnamed.ChatAdapter2;
import unnamed.ChatAdoptGuide;
import unnamed.CommentBackClickListener;
import unnamed.CommentChatPresenter;
import unnamed.CommonUtils;
import unnamed.ListenerRegistry;
import unnamed.NetworkRequests;
import unnamed.PreferenceStore;
import unnamed.RequestCallback;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * The chat under an answer (started with KEY_ANSWER_ID): the answer at the head, then the chats
 * of the asker and the answerer, who alone have the input. A long press on another's chat makes
 * the next reply go to its writer.
 */
public class CommentChatActivity extends BaseActivity implements InputView.SendListener {
	private final List<Chat> chats = new ArrayList<Chat>();
	private ChatAdapter2 adapter;
	private CommentChatPresenter presenter;
	private CommentInputView input;
	private ListView list;
	private AdoptIconHolder adoptIcon;
	private int answerId;
	private Answer answer;
	private Question question;
	/** The reply's target: its writer's name and id, and the chat answered. */
	private String replyName;
	private String replyUserId;
	private Chat replyChat;
	/** Numbers the chats sent from here, to find them when the server answers. */
	private int sendId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_chat);
		answerId = getIntent().getIntExtra("KEY_ANSWER_ID", 0);
		Button back = (Button) findViewById(R.id.button_comment_back);
		back.setText(getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
		back.setOnClickListener(new CommentBackClickListener(this));
		list = (ListView) findViewById(R.id.listView_comment_chat);
		adapter = new ChatAdapter2(this, chats);
		list.setAdapter(adapter);
		input = (CommentInputView) findViewById(R.id.inputView);
		input.setSendListener(this);
		presenter = new CommentChatPresenter(this);
		adoptIcon = new AdoptIconHolder((android.widget.ImageView) findViewById(R.id.imageView_comment_adopt));
		adoptIcon.adoptStateListener = new AdoptStateListener() {
			@Override
			public void onAdopt(AdoptIconHolder holder) {
				ListenerRegistry.confirmAdopt(CommentChatActivity.this, answer, new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						answer.isAdopted = true;
						showAdoptIcon();
					}
				});
			}
		};
		NetworkRequests.getAnswerChats(new BindingRelationShipsRequest("answerChats", this), new RequestCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				AnswerChatsBean.Value value = ((AnswerChatsBean) response).value;
				for (Chat chat : value.chats) {
					chat.setSubTimeString(CommonUtils.formatTime(CommentChatActivity.this, chat.getDate()).toString());
				}
				chats.addAll(value.chats);
				presenter.showAnswer(value.answer, value.question);
			}
		}, answerId);
	}

	public CommentChatPresenter getPresenter() {
		return presenter;
	}

	/** A reply from the input: shown at once, sending, to the reply's target if one is set. */
	@Override
	public void onSend(String content, Bitmap photo, String recordPath, int recordSeconds) {
		User me = UserManager.getInstance().getUser();
		Chat chat = new Chat();
		chat.setSendId(++sendId);
		chat.setState(0);
		chat.setAnswerId(answerId);
		chat.setUser(me.uId, me.uName);
		chat.setAvataUrl(me.upicUrl);
		chat.setBubbleId(me.qiPaoId);
		chat.setRecUser(replyUserId, replyName);
		chat.setContent(content);
		chat.setLocalBitmap(photo);
		if (recordPath != null) {
			chat.setLocalAudio(recordPath, recordSeconds);
		}
		adapter.addChat(chat);
		list.setSelection(chats.size() - 1);
		send(chat);
		presenter.reset();
	}

	/**
	 * The asker's adopt icon on another's answer: adopted (1), another answer adopted (2), or
	 * still to adopt (0).
	 */
	private void showAdoptIcon() {
		if (!UserManager.getInstance().getUser().uId.equals(question.uId)
				|| question.uId.equals(answer.uId)) {
			adoptIcon.hide();
			return;
		}
		adoptIcon.adoptState = answer.isAdopted ? 1 : question.isAdopted() ? 2 : 0;
		adoptIcon.imageView.setImageResource(adoptIcon.drawableIds.get(adoptIcon.adoptState));
		adoptIcon.imageView.setVisibility(android.view.View.VISIBLE);
		// The first time the asker may adopt, a guide points to it (not on a screen being left).
		if (adoptIcon.adoptState == 0 && !isFinishing() && !PreferenceStore.getInstance().getBoolean("KEY_CHAT_ADOPT_GUIDED", false)) {
			PreferenceStore.getInstance().putBoolean("KEY_CHAT_ADOPT_GUIDED", true);
			new ChatAdoptGuide(this).show(adoptIcon);
		}
	}

	/** Sends chat (again, for a failed one). */
	public void send(Chat chat) {
		AnswerSender.send(question, chat);
	}

	/** The next reply goes to chat's writer. */
	public void replyTo(Chat chat) {
		replyName = chat.getUserName();
		replyUserId = chat.getUserId();
		replyChat = chat;
		InputView.getEditText(input).setHint(getString(R.string.text_comment_to_sb, replyName));
		input.editContent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		input.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		adapter.unregisterObservers();
		super.onDestroy();
	}

	public static void setReplyName(CommentChatActivity activity, String replyName) {
		activity.replyName = replyName;
	}

	public static void setReplyUserId(CommentChatActivity activity, String replyUserId) {
		activity.replyUserId = replyUserId;
	}

	public static void setReplyChat(CommentChatActivity activity, Chat replyChat) {
		activity.replyChat = replyChat;
	}

	public static void setAnswer(CommentChatActivity activity, Answer answer) {
		activity.answer = answer;
	}

	public static void setQuestion(CommentChatActivity activity, Question question) {
		activity.question = question;
	}

	public static Question getQuestion(CommentChatActivity activity) {
		return activity.question;
	}

	public static Answer getAnswer(CommentChatActivity activity) {
		return activity.answer;
	}

	public static CommentInputView getInput(CommentChatActivity activity) {
		return activity.input;
	}

	/** The answer itself heads the chat. */
	public static void showAnswerHead(CommentChatActivity activity) {
		Answer answer = activity.answer;
		Chat head = new Chat();
		head.setAnswer(answer);
		head.setUser(answer.uId, answer.uName);
		head.setAvataUrl(answer.upicUrl);
		head.setContent(answer.content);
		head.setImageUrl(answer.imgUrl);
		if (answer.voice != null) {
			head.setAudioUrl(answer.voice.voiceUrl);
			head.setLocalAudio(null, answer.voice.voiceSeconds);
		}
		head.setSubTimeString(answer.submitTimeString);
		activity.adapter.insertChat(0, head);
	}

	/** The question decides copying, the adopted badge and who hears recordings. */
	public static void applyQuestion(CommentChatActivity activity) {
		activity.adapter.setQuestion(activity.question);
	}

	/** The answer decides long presses and who hears recordings; the rows redraw. */
	public static void applyAnswer(CommentChatActivity activity) {
		activity.adapter.setAnswer(activity.answer);
		activity.adapter.notifyDataSetChanged();
		activity.showAdoptIcon();
	}

	/** Shows the newest chat. */
	public static void scrollToNewest(CommentChatActivity activity) {
		activity.list.setSelection(activity.chats.size() - 1);
	}
}
