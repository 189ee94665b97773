/*
 * Renders the question block at the top of an answer list and keeps the asker's additions in step
 * with their sends. setQuestion fills in the asker, time, reward, content and picture, then
 * replaces the held additions and rebuilds their rows. addQuestionEx appends one more addition in
 * state 0 and rebuilds. Every rebuild goes through refreshQuestionViews, which discards and
 * re-inflates all addition rows from the questionExs list, so that list alone decides what is
 * shown. The send-state listener is registered only while the view is attached to a window.
 */
package com.jalsania.wenta.answer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.QuestionEx;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerActionListener2;
import unnamed.AnswerFormulaLongClickListener;
import unnamed.CommonUtils;
import unnamed.ImageClickListener;
import unnamed.ImageDisplayHelper;
import unnamed.ImageLoaderHelper;
import unnamed.ListenerRegistry;
import unnamed.QuestionFormulaLongClickListener;

/**
 * The question at the top of the answer screen: the asker, the content with its picture, and what
 * the asker added to it, each with its send state while it goes out. Texts copy on a long press.
 */
public class AnswerHeaderView extends LinearLayout {
	/**
	 * Kept in the order the additions arrive; refreshQuestionViews draws one row per entry, and
	 * getQuestionList hands out this same list rather than a copy.
	 */
	private final List<QuestionEx> questionExs = new ArrayList<QuestionEx>();
	private final AnswerActionListener2 listener = new AnswerActionListener2(this);
	private final LinearLayout addedLayout;

	public AnswerHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_answer_header, this);
		addedLayout = (LinearLayout) findViewById(R.id.linearLayout_answer_question_added);
		findViewById(R.id.linearLayout_answer_question_content).setOnLongClickListener(
				new QuestionFormulaLongClickListener(this));
	}

	/** The question as loaded, with what the asker added to it. */
	public void setQuestion(Question question, List<QuestionEx> added) {
		ImageView avatar = (ImageView) findViewById(R.id.imageView_answer_question_avatar);
		ImageDisplayHelper.display(question.upicUrl, avatar, ImageLoaderHelper.getAvatarOptions());
		CommonUtils.showAvatar(question.uId, (Activity) getContext(), avatar, true);
		((TextView) findViewById(R.id.textView_answer_question_name)).setText(question.uName);
		((TextView) findViewById(R.id.textView_answer_question_time)).setText(question.submitTimeString);
		TextView reward = (TextView) findViewById(R.id.textView_answer_question_reward);
		// Only a positive reward shows; for 0 the text is still set but stays hidden.
		reward.setVisibility(question.reward > 0 ? VISIBLE : GONE);
		reward.setText(getContext().getString(R.string.text_answer_reward, question.reward));
		((FormulaView) findViewById(R.id.textView_item_question_content)).setContent(question.content);
		showImage((ImageView) findViewById(R.id.imageView_answer_question_image), question.imgUrl);
		// Clearing first makes each call replace the earlier additions instead of adding to them;
		// a null list leaves none.
		questionExs.clear();
		if (added != null) {
			questionExs.addAll(added);
		}
		refreshQuestionViews();
	}

	/** An addition the asker is sending: shown at once, in state 0. */
	public void addQuestionEx(QuestionEx questionEx) {
		questionEx.state = 0;
		questionExs.add(questionEx);
		refreshQuestionViews();
	}

	/**
	 * Returns the live list, so an entry changed through it shows the change once
	 * refreshQuestionViews runs again.
	 */
	public static List<QuestionEx> getQuestionList(AnswerHeaderView view) {
		return view.questionExs;
	}

	/** Lays out the additions again, with their states. */
	public void refreshQuestionViews() {
		// Each call starts from an empty layout, so rows never duplicate however often it runs, at
		// the cost of one inflate per addition every time.
		addedLayout.removeAllViews();
		for (QuestionEx questionEx : questionExs) {
			View row = LayoutInflater.from(getContext()).inflate(R.layout.view_answer_question_added, addedLayout, false);
			((FormulaView) row.findViewById(R.id.textView_item_answer_question_added)).setContent(questionEx.content);
			showImage((ImageView) row.findViewById(R.id.imageView_answer_question_added), questionEx.imgUrl);
			TextView state = (TextView) row.findViewById(R.id.textView_answer_question_added_state);
			// State 1 hides the label and state 3 shows the entry's own error message. State 2
			// shows the failed text, and any other state, such as the 0 set by addQuestionEx,
			// shows the sending text; both are formatted with the "question added" string.
			state.setVisibility(questionEx.state == 1 ? GONE : VISIBLE);
			state.setText(questionEx.state == 3 ? questionEx.noneNetworkErrorMsg
					: getContext().getString(questionEx.state == 2 ? R.string.text_answer_send_failed
							: R.string.text_notification_sending, getContext().getString(R.string.text_question_added)));
			row.setOnLongClickListener(new AnswerFormulaLongClickListener(this));
			addedLayout.addView(row);
		}
	}

	/**
	 * An empty or null URL hides the picture and sets no click; otherwise the picture loads and
	 * gets a click listener for that URL.
	 */
	private void showImage(ImageView view, String url) {
		view.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
		if (!TextUtils.isEmpty(url)) {
			ImageDisplayHelper.display(url, view);
			view.setOnClickListener(new ImageClickListener(this, url));
		}
	}

	/** Hears the additions' send states while shown. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the unregister in onDetachedFromWindow, so a detached header no longer
		// receives send-state updates.
		ListenerRegistry.register(listener);
	}

	@Override
	protected void onDetachedFromWindow() {
		ListenerRegistry.unregister(listener);
		super.onDetachedFromWindow();
	}
}
