/*
 * Each send builds a fresh sender holding one item, and the sender is its own request callback:
 * next() starts the first step still needed, each upload's reply stores the returned url and calls
 * next() again, and the item's own reply ends the chain. Answers and additions also drive a
 * notification; chats go without one.
 */
package unnamed;

import android.graphics.Bitmap;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.AnswerBean;
import com.jalsania.wenta.network.entity.Chat;
import com.jalsania.wenta.network.entity.ChatBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.QuestionEx;
import com.jalsania.wenta.network.entity.QuestionExBean;
import com.jalsania.wenta.network.entity.UploadImageBean;

import java.io.IOException;

/**
 * Sends what the user just gave a question: an answer, the asker's addition, or the asker's
 * follow-up to a teacher (a chat). Its picture and recording are uploaded first, then the item.
 * ListenerRegistry tells every list how it fares: the picture's url, then sent, failed (no
 * network: it may be resent) or refused with the server's message.
 */
public final class AnswerSender extends RequestCallback {
	private final Question question;
	/**
	 * Exactly one of answer, questionEx and chat is non-null, fixed by the send overload that
	 * built the sender; the helpers below check them in that order.
	 */
	private final Answer answer;
	private final QuestionEx questionEx;
	private final Chat chat;
	/** Answers and additions also show how their send goes in the notification bar. */
	private NotificationHelper notification;

	private AnswerSender(Question question, Answer answer, QuestionEx questionEx, Chat chat) {
		this.question = question;
		this.answer = answer;
		this.questionEx = questionEx;
		this.chat = chat;
	}

	public static void send(Question question, Answer answer) {
		new AnswerSender(question, answer, null, null).notifyAndSend(R.string.text_answer_answer);
	}

	public static void send(Question question, QuestionEx questionEx) {
		new AnswerSender(question, null, questionEx, null).notifyAndSend(R.string.text_question_added);
	}

	/**
	 * No notification for chats, so notification stays null and onFailure has to check it.
	 */
	public static void send(Question question, Chat chat) {
		new AnswerSender(question, null, null, chat).next();
	}

	/** "<what> sending…" in the notification bar, then the send. */
	private void notifyAndSend(int whatId) {
		notification = new NotificationHelper(Core.getInstance());
		notification.showSending(Core.getInstance().getString(whatId));
		next();
	}

	private Object item() {
		return answer != null ? answer : questionEx != null ? questionEx : chat;
	}

	private Bitmap bitmap() {
		return answer != null ? answer.localBitmap : questionEx != null ? questionEx.localBitmap : chat.getLocalBitmap();
	}

	private String imgUrl() {
		return answer != null ? answer.imgUrl : questionEx != null ? questionEx.imgUrl : chat.getImageUrl();
	}

	private String localAudio() {
		return answer != null ? answer.localAudioUrl : chat != null ? chat.getLocalAudioUrl() : null;
	}

	/**
	 * next() reaches this only once localAudio() is non-null, which rules out a questionEx.
	 */
	private String audioUrl() {
		return answer != null ? (answer.voice == null ? null : answer.voice.voiceUrl) : chat.getAudioUrl();
	}

	/** The next step: what is still local goes up, then the item itself. */
	private void next() {
		// Requests get an empty string in place of a missing picture url.
		String imgUrl = imgUrl() == null ? "" : imgUrl();
		// Picture first, then recording, then the item: an answer with both goes uploadImage, then
		// next(), uploadVoice, then next(), then answerQuestion.
		if (bitmap() != null && imgUrl() == null) {
			NetworkRequests.uploadImage(new XNetTag("image"), bitmap(), this);
		} else if (localAudio() != null && audioUrl() == null) {
			try {
				NetworkRequests.uploadVoice(new XNetTag("voice"), localAudio(), this);
			} catch (IOException e) {
				// An unreadable recording is reported under the network code -506, so the item
				// counts as failed and resendable rather than refused.
				onFailure(null, new ApiException(-506, e.getMessage()));
			}
		} else if (answer != null) {
			NetworkRequests.answerQuestion(new XNetTag("answer"), this, question.id, answer.content, imgUrl,
					answer.voice == null ? "" : answer.voice.voiceUrl, answer.voice == null ? 0 : answer.voice.voiceSeconds);
		} else if (questionEx != null) {
			NetworkRequests.addQuestionEx(new XNetTag("questionEx"), this, question.id, questionEx.content, imgUrl);
		} else if (chat.getAnswerId() != 0) {
			NetworkRequests.sendAnswerChat(new XNetTag("chat"), this, chat.getAnswerId(),
					chat.getRecUserId() == null ? "" : chat.getRecUserId(), chat.getContent(), imgUrl,
					chat.getAudioUrl() == null ? "" : chat.getAudioUrl(), chat.getAudioLength());
		} else {
			NetworkRequests.sendVipChat(new XNetTag("chat"), this, question.id, chat.getContent(), imgUrl,
					chat.getAudioUrl() == null ? "" : chat.getAudioUrl(), chat.getAudioLength());
		}
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		// Both uploads reply with UploadImageBean, so the tag name tells a recording's url from a
		// picture's.
		if (response instanceof UploadImageBean) {
			String url = ((UploadImageBean) response).value.picUrl;
			if (tag.getName().equals("voice")) {
				if (answer != null) {
					answer.voice.voiceUrl = url;
				} else {
					chat.setAudioUrl(url);
				}
			} else if (answer != null) {
				answer.imgUrl = url;
			} else if (questionEx != null) {
				questionEx.imgUrl = url;
			} else {
				chat.setImageUrl(url);
			}
			// Only a picture's url is announced, so rows can show the uploaded image before the
			// item itself is sent.
			if (tag.getName().equals("image")) {
				ListenerRegistry.notifyImageUpdated(item());
			}
			next();
		} else if (response instanceof AnswerBean) {
			answer.aId = ((AnswerBean) response).value.aId;
			question.answerNum++;
			notification.showComplete();
			ListenerRegistry.notifySent(((AnswerBean) response).value);
		} else if (response instanceof QuestionExBean) {
			notification.showComplete();
			ListenerRegistry.notifySent(((QuestionExBean) response).value);
		} else {
			Chat sent = ((ChatBean) response).value;
			// The returned chat takes the local chat's send id, so listeners can match it to the
			// sending row.
			sent.setSendId(chat.getSendId());
			ListenerRegistry.notifySent(sent);
		}
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error) {
		if (notification != null) {
			notification.showError();
		}
		// -506 means failed and resendable (state 2); any other code means refused with the
		// server's message (state 3). The cast requires every failure here to be an ApiException.
		if (((ApiException) error).getCode() == -506) {
			ListenerRegistry.notifyFailed(item());
		} else {
			ListenerRegistry.notifyRefused(item(), error.getMessage());
		}
	}
}
