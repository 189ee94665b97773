/*
 * Backs a list of answers to one question, wrapping each Answer in an AnswerItem that adds a send
 * state and a hint. getView binds a row from that item, and the listeners it creates call back
 * into this adapter. The constructor registers two listeners with ListenerRegistry, one of them
 * AnswerActionCallback, which rewrites item states, so unregisterListeners must run when the
 * adapter is finished. Every notifyDataSetChanged first recomputes canAdopt and hands the items to
 * the data listener, then redraws. initAnswers adds an optional pinned answer and up to five
 * answers; appendAnswers adds more, five at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.comment.CommentChatActivity;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.recorder.AudioPlayView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

public final class AnswerListAdapter2 extends AnswerListAdapter {
	private AnswerEventListener answerUpdateListener;
	private AnswerDataListener dataListener;
	private AnswerListener answerStateListener;
	/**
	 * Set by initAnswers when a pinned answer is shown; appendAnswers skips any answer matching
	 * it.
	 */
	private Answer pinnedAnswer = null;
	/**
	 * Supplies the play manager for every row's audio view, asked for by play source URL.
	 */
	private AudioPlayManager audioManager;
	/**
	 * True when the initAnswers batch held more than five answers; callers can also set it.
	 */
	private boolean hasMore;
	/**
	 * Rows moved out by saveAndClearItems; the same list is cleared and reused on each call.
	 */
	private List<AnswerItem> backupAnswers;
	
	/**
	 * A null answers list gives an empty item list. Both listeners are registered globally here
	 * and stay registered until unregisterListeners.
	 */
	private AnswerListAdapter2(final Context context, final List<Answer> answers) {
		this.items = new ArrayList<AnswerItem>();
		if(answers != null) {
			for (final Answer answer : answers) {
				this.items.add(new AnswerItem(answer));
			}
		}
		this.context = context;
		this.audioManager = new AudioPlayManager();
		this.updateCanAdopt();
		this.answerUpdateListener = new AnswerUpdateListener(this);
		ListenerRegistry.register(this.answerUpdateListener);
		this.answerStateListener = new AnswerActionCallback(this);
		ListenerRegistry.register(this.answerStateListener);
		this.adapterCallback = new AnswerAdapterHookImpl(this);
	}
	
	public AnswerListAdapter2(final Context context) {
		this(context, new ArrayList<Answer>());
	}
	
	@Override
	public void setListCallback(final AnswerDataListener callback) {
		this.dataListener = callback;
	}
	
	@Override
	public boolean isHasMore() {
		return this.hasMore;
	}
	
	@Override
	public void setHasMore(final boolean hasMore) {
		this.hasMore = hasMore;
	}
	
	@Override
	public void setQuestion(final Question question) {
		this.question = question;
	}
	
	@Override
	public void markSelfAnswers() {
		// Compares every row's uId with the logged-in user, so getUser must return a user here.
		for (final AnswerItem item : this.items) {
			if(UserManager.getInstance().getUser().uId.equals(item.answer.uId)) {
				item.answer.shenYouState = 1;
			}
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public Answer getAnswer(final int position) {
		return this.items.get(position).answer;
	}
	
	@Override
	public Object getItem(final int position) {
		return this.getAnswer(position);
	}
	
	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so ids shift by one whenever addAnswerToTop inserts at
		// index 0.
		return position;
	}
	
	@Override
	public View getView(final int position, final View originView, final ViewGroup parent) {
		View rootView = originView;
		AnswerViewHolder2 holder = null;
		// Rows are inflated once and their child views cached in an AnswerViewHolder2 tag. Reused
		// rows take the holder back from the tag, so each view property below is set in every
		// branch, or a recycled row would keep the previous answer's look.
		if(rootView == null) {
			final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.item_answer, null);
			holder = new AnswerViewHolder2(this);
			holder.avatarView = (ImageView) rootView
					.findViewById(R.id.imageView_item_answer_user_avatar);
			holder.userNameView = (TextView) rootView
					.findViewById(R.id.textView_item_answer_user_name);
			holder.contentView = (FormulaView) rootView
					.findViewById(R.id.textView_item_answer_content);
			holder.contentContainer = (LinearLayout) rootView
					.findViewById(R.id.linearlayout_item_answer_content_container);
			holder.contentImageView = (ImageView) rootView
					.findViewById(R.id.imageView_item_answer_content);
			holder.commentCountView = (TextView) rootView
					.findViewById(R.id.textView_item_answer_comment);
			holder.userTypeView = (TextView) rootView
					.findViewById(R.id.textView_item_answer_user_type);
			holder.timeView = (TextView) rootView.findViewById(R.id.textview_item_answer_time);
			holder.adoptLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativeLayout_item_answer_adopt);
			holder.commentLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativeLayout_item_answer_comment);
			holder.supportCountView = (TextView) rootView
					.findViewById(R.id.textview_item_answer_support);
			holder.supportLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativeLayout_item_answer_support);
			holder.errorLayout = (LinearLayout) rootView
					.findViewById(R.id.linearLayout_item_answer_error);
			holder.goodAndAdoptLayout = (FrameLayout) rootView
					.findViewById(R.id.frameLayout_item_answer_good_and_adopt);
			holder.goodAndAdoptView = (TextView) rootView
					.findViewById(R.id.textView_item_answer_good_and_adopt);
			holder.audioPlayView = (AudioPlayView) rootView
					.findViewById(R.id.audioPlayView_item_answer);
			holder.noPlayHintView = (TextView) rootView
					.findViewById(R.id.textView_item_no_play_hint);
			// init runs only when a row is inflated, not when a row is reused.
			holder.audioPlayView.init();
			holder.bottomLayout = (LinearLayout) rootView.findViewById(R.id.layout_user_answer_bottom);
			rootView.setTag(holder);
		} else {
			holder = (AnswerViewHolder2) rootView.getTag();
		}
		
		final AnswerItem item = this.items.get(position);
		final Answer answer = item.answer;
		// In my-question mode the support control is hidden. Otherwise it is selected only for an
		// answer that is neither the user's own nor already supported, such as another user's
		// answer with isSupported false.
		if(this.isMyQuestion) {
			holder.supportLayout.setVisibility(View.GONE);
		} else {
			holder.supportLayout.setVisibility(View.VISIBLE);
			if(answer.uId.equals(UserManager.getInstance().getUser().uId)) {
				holder.supportLayout.setSelected(false);
			} else if(answer.isSupported) {
				holder.supportLayout.setSelected(false);
			} else {
				holder.supportLayout.setSelected(true);
			}
			// A count of zero or less shows the support label instead of a number.
			if(answer.supportNum > 0) {
				holder.supportCountView.setText(new StringBuilder(String.valueOf(answer.supportNum)).toString());
			} else {
				holder.supportCountView.setText(this.context.getResources().getString(R.string.text_support));
			}
			holder.supportLayout.setOnClickListener(new SupportClickListener2(this, answer, holder));
		}
		if(answer.totalZwNum > 0) {
			holder.commentCountView.setText(new StringBuilder(String.valueOf(answer.totalZwNum)).toString());
		} else {
			holder.commentCountView.setText(this.context.getResources().getString(R.string.text_discuss));
		}
		// uType 1 gets the teacher label in green; any other value hides the label.
		if(item.answer.uType == 1) {
			holder.userTypeView.setVisibility(View.VISIBLE);
			holder.userTypeView.setText(this.context.getResources().getString(R.string.text_answer_usertype_teacher));
			holder.userTypeView.setTextColor(Color.rgb(89, 198, 151));
		} else {
			holder.userTypeView.setVisibility(View.GONE);
		}
		
		// The current user's own answers show a fixed label in blue instead of uName, and other
		// users' answers show uName in gray. The rank style from starType uses the same color as
		// the name.
		if(UserManager.getInstance().getUser().uId.equals(answer.uId)) {
			holder.userNameView.setText("我");
			holder.userNameView.setTextColor(this.context.getResources().getColor(R.color.blue));
			TalentMedalHelper.applyRankStyle(holder.userNameView,
					answer.starType, this.context.getResources()
							.getColor(R.color.blue));
		} else {
			holder.userNameView.setText(answer.uName + "");
			holder.userNameView.setTextColor(this.context.getResources().getColor(R.color.gray_user_name));
			TalentMedalHelper.applyRankStyle(holder.userNameView,
					answer.starType, this.context.getResources()
							.getColor(R.color.gray_user_name));
		}
		
		// For the user's own answers the avatar comes from the current profile URL rather than
		// from the answer.
		if(answer.uId.equals(UserManager.getInstance().getUser().uId)) {
			ImageDisplayHelper.display(UserManager.getInstance().getUser().upicUrl, holder.avatarView,
					ImageLoaderHelper.getAvatarOptions());
		} else {
			ImageDisplayHelper.display(answer.upicUrl, holder.avatarView,
					ImageLoaderHelper.getAvatarOptions());
		}
		holder.avatarView.setVisibility(View.VISIBLE);
		// This cast needs context to be an Activity, so the adapter must be built with one.
		CommonUtils.showAvatar(answer.uId, (Activity) this.context,
				holder.avatarView, true);
		
		// Only content that is exactly empty hides the text block.
		if("".equals(answer.content)) {
			holder.contentContainer.setVisibility(View.GONE);
		} else {
			holder.contentContainer.setVisibility(View.VISIBLE);
			holder.contentView.setContent(answer.content);
		}
		
		// A local bitmap takes priority over imgUrl. The image width is the screen width less
		// padding_medium on both sides, e.g. 1080 - 2 * 24 = 1032 px.
		if(answer.localBitmap != null) {
			holder.contentImageView.setVisibility(View.VISIBLE);
			final float max = BaseActivity.screenWidth
					- this.context.getResources().getDimension(R.dimen.padding_medium) * 2;
			ImageDisplayHelper.setScaledBitmap(holder.contentImageView, answer.localBitmap, max);
		} else if(TextUtils.isEmpty(answer.imgUrl)) {
			holder.contentImageView.setVisibility(View.GONE);
		} else {
			// Only this branch sets the 1 dp top margin on the image.
			final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentImageView.getLayoutParams();
			params.setMargins(0, CommonUtils.dpToPx(1), 0, 0);
			holder.contentImageView.setLayoutParams(params);
			holder.contentImageView.setVisibility(View.VISIBLE);
			final float width = BaseActivity.screenWidth
					- this.context.getResources().getDimension(R.dimen.padding_medium) * 2;
			ImageDisplayHelper.displayRounded(answer.imgUrl, ImageDisplayHelper.defaultMode,
					holder.contentImageView, width);
		}
		// The image opens on tap only when imgUrl is set, so a row that shows just a local bitmap
		// has no image click.
		if(!TextUtils.isEmpty(answer.imgUrl)) {
			holder.contentImageView.setOnClickListener(new ImageClickListener(this, answer.imgUrl));
		} else {
			holder.contentImageView.setOnClickListener(null);
			holder.contentImageView.setClickable(false);
		}
		
		holder.contentContainer.setOnLongClickListener(new AnswerLongClickListener(this, answer));
		
		// Only state 1 wires the comment button and the row's open handler. States 2 and 3 give
		// the row click to retry or edit handling instead. A recycled row drops the listeners of
		// the answer it showed before.
		rootView.setOnClickListener(null);
		holder.commentLayout.setOnClickListener(null);
		switch (item.state) {
		case 0: // sending
			// A sending row shows a sending note formatted with the answer label and gets no click
			// handler.
			holder.errorLayout.setVisibility(View.GONE);
			final String answerText = this.context.getString(R.string.text_answer_answer);
			holder.timeView.setText(this.context.getString(
					R.string.text_notification_sending, answerText));
			holder.timeView.setVisibility(View.VISIBLE);
			break;
		case 2: // failed, can be retried
			holder.timeView.setVisibility(View.GONE);
			holder.errorLayout.setVisibility(View.VISIBLE);
			rootView.setOnClickListener(new RetryClickListener(this, item));
			break;
		case 3: // failed, has to be edited
			rootView.setOnClickListener(new RetryClickListener(this, item));
			// Shows the hint that AnswerActionCallback.onRefused stored on the first rejection.
			holder.timeView.setText(item.hint);
			holder.timeView.setVisibility(View.VISIBLE);
			holder.errorLayout.setVisibility(View.GONE);
			break;
		
		case 1: // sent
			holder.errorLayout.setVisibility(View.GONE);
			holder.timeView.setText(item.answer.submitTimeString);
			holder.timeView.setVisibility(View.VISIBLE);
			holder.commentLayout.setOnClickListener(new CommentClickListener(this, item, position));
			rootView.setOnClickListener(new AnswerClickListener(this, item, position));
			break;
		}
		
		// The adopted badge is made visible first, then hidden again for answers that are not
		// adopted.
		holder.goodAndAdoptLayout.setVisibility(View.VISIBLE);
		if(answer.isAdopted) {
			holder.goodAndAdoptLayout.setBackgroundDrawable(this.context.getResources().getDrawable(
					R.drawable.image_answer_adopt));
			holder.goodAndAdoptView.setText(Html.fromHtml(this.context
					.getString(R.string.text_answer_adopted)));
		} else {
			holder.goodAndAdoptLayout.setVisibility(View.GONE);
		}
		
		// canAdopt is current here because notifyDataSetChanged recomputes it before each redraw.
		if(!this.canAdopt) {
			holder.adoptLayout.setVisibility(View.GONE);
		} else {
			holder.adoptLayout.setVisibility(View.VISIBLE);
			ListenerRegistry.bindAdoptButton(holder.adoptLayout, answer, new AdoptCallback(this, answer));
		}
		
		// isMyAnswer chooses between two long-click handlers; either one replaces the handler left
		// on a recycled row.
		if(!answer.isMyAnswer()) {
			rootView.setOnLongClickListener(new OtherAnswerLongClickListener(this, answer, rootView));
		} else {
			rootView.setOnLongClickListener(new MyAnswerLongClickListener(this, answer, rootView));
		}
		
		// Voice is shown only to the answer's author and the question's owner. This reads
		// question.uId, so setQuestion must be called before rows are drawn.
		final boolean showVoice = (UserManager.getInstance().getUser().uId.equals(answer.uId) || UserManager
				.getInstance().getUser().uId.equals(this.question.uId));
		if(showVoice) {
			holder.noPlayHintView.setVisibility(View.GONE);
			// A server voiceUrl is preferred over localAudioUrl. A local clip with no voice object
			// gets a length of 0.
			if(answer.voice != null && answer.voice.voiceUrl != null) {
				holder.audioPlayView.setVisibility(View.VISIBLE);
				holder.audioPlayView.setPlaySource(answer.voice.voiceUrl);
				holder.audioPlayView.setPlayLength(answer.voice.voiceSeconds);
				holder.audioPlayView.setPlayManager(this.audioManager.getPlayManager(answer.voice.voiceUrl));
			} else if(answer.localAudioUrl != null) {
				holder.audioPlayView.setVisibility(View.VISIBLE);
				holder.audioPlayView.setPlaySource(answer.localAudioUrl);
				holder.audioPlayView.setPlayLength(answer.voice != null ? answer.voice.voiceSeconds : 0);
				holder.audioPlayView.setPlayManager(this.audioManager.getPlayManager(answer.localAudioUrl));
			} else {
				holder.audioPlayView.setVisibility(View.GONE);
			}
		} else {
			holder.audioPlayView.setVisibility(View.GONE);
		}
		// This must follow the adopt step: with adopt hidden, the support button takes the
		// left-bottom background, otherwise the middle one.
		if(holder.adoptLayout.getVisibility() == View.GONE) {
			holder.supportLayout.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.selector_item_answer_left_bottom_background));
		} else {
			holder.supportLayout.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.selector_item_answer_middle_bottom_background));
		}
		// These calls come last because setOnClickListener above makes the row clickable again.
		// The row ends disabled and not clickable.
		holder.bottomLayout.setVisibility(View.GONE);
		rootView.setEnabled(false);
		rootView.setClickable(false);
		return rootView;
	}
	
	@Override
	public void enableMyQuestionMode(final boolean isMyQuestionMode) {
		// Sets my-question mode and redraws; the redraw recomputes canAdopt for the new mode.
		this.isMyQuestion = true;
		this.notifyDataSetChanged();
	}
	
	@Override
	public void addAnswerToTop(final Answer answer, final int styleState) {
		if(this.items == null) {
			this.items = new ArrayList<AnswerItem>();
		}
		final AnswerItem item = new AnswerItem(answer);
		// The row starts in state 0 (sending) at index 0. AnswerActionCallback later moves it to
		// sent, failed or refused by matching its content.
		item.state = 0;
		this.items.add(0, item);
		this.notifyDataSetChanged();
	}
	
	/**
	 * When offline this shows a toast and opens nothing. NEW_TASK lets startActivity work with a
	 * non-Activity context. The open animation is applied only when context is an Activity.
	 */
	void openCommentChat(final Answer answer, final boolean fromCommentButton, final int position) {
		if(!NetworkRequests.isConnected()) {
			Toast.makeText(this.context, this.context.getResources().getString(R.string.text_network_error),
					Toast.LENGTH_SHORT).show();
		} else {
			Analytics.onEvent(this.context, "1307", "");
			final Intent intent = new Intent(this.context, CommentChatActivity.class);
			final Bundle bundle = new Bundle();
			// The extras carry this adapter's mode and adopt permission to the chat screen. The
			// back button text depends on whether the question is the user's own.
			bundle.putBoolean("KEY_IS_MY_QUESTION", this.isMyQuestion);
			bundle.putBoolean("CAN_ADOPT", this.canAdopt);
			bundle.putInt("KEY_ANSWER_ID", answer.aId);
			bundle.putString("KEY_QUESTION_ID", answer.qId);
			if(this.isMyQuestion) {
				bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT",
						this.context.getString(R.string.text_answer_title_self));
			} else {
				bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT",
						this.context.getString(R.string.text_answer_title_back));
			}
			bundle.putInt("answer_position", position);
			bundle.putBoolean("KEY_FORM_ANSWER_ACTIVITY", true);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
			if(this.context instanceof Activity) {
				CommonUtils.slideFromLeft((Activity) this.context);
			}
		}
	}
	
	@Override
	public void appendAnswers(final List<Answer> answers) {
		// A null list leaves items unchanged and triggers no redraw.
		if(answers == null) {
			return;
		}
		// Each call takes at most the first five answers; a list of 8 adds indices 0 to 4. An
		// answer matching pinnedAnswer is skipped so that it is not listed twice.
		final int end = answers.size() > 5 ? 5
				: answers.size();
		
		for (int i = 0; i < end; i++) {
			if(this.pinnedAnswer == null || !answers.get(i).isSameAnswer(this.pinnedAnswer)) {
				this.items.add(new AnswerItem(answers.get(i)));
			}
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public void initAnswers(final List<Answer> pinnedItems, final List<Answer> answers,
			final boolean hasSentAnswer) {
		// The pinned answer is added before appendAnswers runs, and only when hasSentAnswer is false, so it
		// sits at index 0.
		final boolean hasPinnedItem = pinnedItems != null && pinnedItems.size() > 0;
		// When hasSentAnswer is true, pinnedAnswer keeps any value from an earlier call and still
		// filters what appendAnswers adds.
		if(!hasSentAnswer && pinnedItems != null && hasPinnedItem) {
			this.pinnedAnswer = pinnedItems.get(0);
			this.items.add(new AnswerItem(this.pinnedAnswer));
		}
		
		// hasMore follows the same five-answer cap as appendAnswers: 6 answers set it true and
		// show five, while exactly 5 set it false.
		if(answers != null && answers.size() > 5) {
			this.hasMore = true;
		} else {
			this.hasMore = false;
		}
		
		// Nothing is cleared first, so rows already in the list stay ahead of the new ones.
		this.appendAnswers(answers);
	}
	
	@Override
	public void saveAndClearItems(final boolean hasSentAnswer) {
		// Only row references are copied into the backup before items is emptied. No redraw is
		// issued here.
		if(this.backupAnswers == null) {
			this.backupAnswers = new ArrayList<AnswerItem>();
		} else {
			this.backupAnswers.clear();
		}
		for (final AnswerItem item : this.items) {
			this.backupAnswers.add(item);
		}
		this.items.clear();
	}
	
	@Override
	public void unregisterListeners() {
		// Removes the two listeners the constructor registered and clears the NetworkMonitor
		// listener.
		ListenerRegistry.unregister(this.answerUpdateListener);
		ListenerRegistry.unregister(this.answerStateListener);
		NetworkMonitor.getInstance();
		NetworkMonitor.setListener(null);
	}
	
	@Override
	public void notifyDataSetChanged() {
		// canAdopt is updated before the data listener and the base redraw see the items, so rows
		// drawn in this pass use the current adopt state.
		this.updateCanAdopt();
		if(this.dataListener != null) {
			this.dataListener.onItemsChanged(this.items);
		}
		super.notifyDataSetChanged();
	}
	
	/**
	 * canAdopt is true only in my-question mode while no row is adopted. A single adopted answer
	 * turns it off for every row.
	 */
	private void updateCanAdopt() {
		if(this.isMyQuestion) {
			this.canAdopt = true;
			for (final AnswerItem item : this.items) {
				if(item.answer.isAdopted) {
					this.canAdopt = false;
					break;
				}
			}
		} else {
			this.canAdopt = false;
		}
	}
	
	@Override
	public void resetTipState() {
		TipManager.setState(0);
	}
}
