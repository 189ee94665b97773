/*
 * Feeds a list view with the answers to one question, wrapping each answer in an AnswerItem that
 * carries its send state (0 sending, 1 sent, 2 failed, 3 needs editing) and an optional hint. The
 * private constructor wraps the answers, builds the audio pool and registers two listeners in
 * ListenerRegistry, which unregisterListeners later removes. initAnswers, appendAnswers and
 * addAnswerToTop change the live items list. The list is redrawn through notifyDataSetChanged,
 * which first recomputes canAdopt. getView then binds one row from its item, the current user and
 * the adapter flags, and hands clicks to small listener classes that each receive this adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class AnswerListAdapter extends BaseAdapter {
	
    /**
     * Live row list read by getView and changed in place by AnswerStateListener and the add
     * methods; the public no-argument constructor leaves it null.
     */
    List<AnswerItem> items;
    
    Context context;
    
    AnswerHostCallback adapterCallback;
	
	private AnswerEventListener answerUpdateListener;
	
	private AnswerListener answerStateListener;
	
	/**
	 * Holds the rows moved out by saveAndClearItems; it is cleared and refilled on each call
	 * rather than replaced.
	 */
	private List<AnswerItem> savedItems;
	
	private AnswerDataListener listCallback;
	
	/**
	 * Asked for a play manager by audio source URL whenever a row with playable audio is bound.
	 */
	private AudioPlayManager audioPlayerPool;
	
	/**
	 * Set by initAnswers, true only when the first page held more than 5 answers.
	 */
	private boolean hasMore;
	
	/**
	 * False until enableMyQuestionMode; while false, the support button shows and canAdopt stays
	 * false.
	 */
	boolean isMyQuestion = false;
	
	/**
	 * The first top answer pinned by initAnswers; appendAnswers skips any answer that isSameAnswer
	 * reports equal to it, so it is not listed twice.
	 */
	private Answer pinnedAnswer = null;
	
	/**当前问题的回答是否可以被采纳*/
	boolean canAdopt;
	
	Question question;

	/**
	 * Leaves every field at its default, so items, context and the listeners stay null and nothing
	 * is registered.
	 */
	public AnswerListAdapter() {
	}
	
	/**
	 * 由公开构造方法调用
	 */
	private AnswerListAdapter(Context context, List<Answer> answerData) {
		items = new ArrayList<AnswerItem>();
		
		if (answerData != null) {
			for (Answer answer : answerData) {
				items.add(new AnswerItem(answer));
			}
		}

		this.context = context;
		
		audioPlayerPool = new AudioPlayManager();

        // isMyQuestion is still false here, so canAdopt starts false and changes only on a later
        // notifyDataSetChanged after enableMyQuestionMode.
        updateCanAdopt();
		
		// Both listeners stay registered until unregisterListeners is called.
		this.answerUpdateListener = new AnswerUpdateListener(this);
		ListenerRegistry.register(this.answerUpdateListener);
		
		this.answerStateListener = new AnswerStateListener(this);
		ListenerRegistry.register(this.answerStateListener);
		
		adapterCallback = new AnswerAdapterHookImpl(this);
	}
	
	public AnswerListAdapter(Context context) {
	    this(context, new ArrayList<Answer>());
	}
	
	public void setListCallback(AnswerDataListener listCallback) {
		this.listCallback = listCallback;
	}
	
	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	
	public void setQuestion(Question question){
	    this.question = question;
	}
	
	/**
	 * Only answers whose uId equals the current user's change; the others keep their shenYouState.
	 */
	public void markSelfAnswers() {
        for (AnswerItem item : items) {
            if ((UserManager.getInstance().getUser().uId.equals(item.answer.uId))) {
                item.answer.shenYouState = 1;
            }
        }
        notifyDataSetChanged();
    }

	public int getCount() {
		return items.size();
	}

	public Answer getAnswer(int index) {
		return items.get(index).answer;
	}
	
	/* getItem - 返回该位置的 Answer */
	@Override
    public Object getItem(int position) {
        return getAnswer(position);
    }

	/**
	 * The row position is the id, so ids shift when addAnswerToTop inserts at index 0.
	 */
	public long getItemId(int position) {
		return position;
	}

    /* 由系统执行，取得 view 显示
     * 对 viewHolder 的每个组件赋值
     * */
	public View getView(int positionInList, View convertView, ViewGroup parent) {
		
		// Inflates item_answer and caches its child views in an AnswerViewHolder2 tag only when no
		// recycled view is given; because rows are reused, most steps below set visibility, text
		// or listener in both outcomes so values from the previously shown answer do not survive.
		AnswerViewHolder2 viewHolder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService
			          (Context.LAYOUT_INFLATER_SERVICE);		
			convertView = inflater.inflate(R.layout.item_answer, null);
			viewHolder = new AnswerViewHolder2(this);

			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.imageView_item_answer_user_avatar);
			
			viewHolder.userNameView = (TextView) convertView.findViewById(R.id.textView_item_answer_user_name);
			
			viewHolder.contentView = (FormulaView) convertView.findViewById(R.id.textView_item_answer_content);
			
			viewHolder.contentContainer = (LinearLayout) convertView.findViewById(R.id.linearlayout_item_answer_content_container);
			
			viewHolder.contentImageView = (ImageView) convertView.findViewById(R.id.imageView_item_answer_content);
			
			viewHolder.commentCountView = (TextView) convertView.findViewById(R.id.textView_item_answer_comment);
			
			viewHolder.userTypeView = (TextView) convertView.findViewById(R.id.textView_item_answer_user_type);
			
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.textview_item_answer_time);
			
			viewHolder.adoptLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_adopt);
			
			viewHolder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_comment);
			
			viewHolder.supportCountView = (TextView) convertView.findViewById(R.id.textview_item_answer_support);
			
			viewHolder.supportLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_support);
			
			viewHolder.errorLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_item_answer_error);
			
			viewHolder.goodAndAdoptLayout= (FrameLayout) convertView.findViewById(R.id.frameLayout_item_answer_good_and_adopt);
			
			viewHolder.goodAndAdoptView = (TextView) convertView.findViewById(R.id.textView_item_answer_good_and_adopt);
			
			viewHolder.audioPlayView = (AudioPlayView) convertView.findViewById(R.id.audioPlayView_item_answer);
			
			viewHolder.noPlayHintView = (TextView) convertView.findViewById(R.id.textView_item_no_play_hint);
			
			// init runs once per inflated view, not on each reuse.
			viewHolder.audioPlayView.init();
			
			viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.layout_user_answer_bottom);

			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (AnswerViewHolder2) convertView.getTag();
		}
		
		final AnswerItem item = items.get(positionInList);

		final Answer answer = item.answer;
		
		// In my-question mode the support button is hidden and none of its selection, count or
		// listener is set.
		if (isMyQuestion) {
			viewHolder.supportLayout.setVisibility(View.GONE);
		} else {
			// The button is selected only when the answer is not the user's own and isSupported is
			// false; own answers and supported ones show unselected.
			viewHolder.supportLayout.setVisibility(View.VISIBLE);
			
			/*設定是否點讚*/
			if(answer.uId.equals(UserManager.getInstance().getUser().uId)){
				viewHolder.supportLayout.setSelected(false);
			} else if (answer.isSupported) {
				viewHolder.supportLayout.setSelected(false);
			} else {
				viewHolder.supportLayout.setSelected(true);
			}
			
			/*设置点赞数量*/
			if (answer.supportNum<=0) {
				// A count of 0 or less shows the text_support label instead of a number; e.g. 0
				// gives the label and 3 gives "3".
				viewHolder.supportCountView.setText(context.getResources().getString(R.string.text_support));
			} else {
				viewHolder.supportCountView.setText(new StringBuilder().append(answer.supportNum).toString());
			}
			
			// A new listener per bind captures this answer and holder, replacing the one left from
			// the recycled row.
			viewHolder.supportLayout.setOnClickListener(new SupportClickListener(this, answer, viewHolder));
			
		}
		
		/*設定 "點評數" */
		
		if (answer.totalZwNum <= 0) {
			// The comment count follows the same rule with totalZwNum: 0 or less shows
			// text_discuss.
			viewHolder.commentCountView.setText(context.getResources().getString(R.string.text_discuss));
		} else {
			viewHolder.commentCountView.setText(new StringBuilder().append(answer.totalZwNum).toString());
		}
		
		//設置 "老师" 標籤
        if (item.answer.uType == 1) {
            // Only uType 1 gets the teacher label, in a fixed RGB color; every other value hides
            // it.
            viewHolder.userTypeView.setVisibility(View.VISIBLE);
            viewHolder.userTypeView.setText(context.getResources().getString(R.string.text_answer_usertype_teacher));
            viewHolder.userTypeView.setTextColor(Color.rgb(89, 198, 151));
        }
		else {
		    viewHolder.userTypeView.setVisibility(View.GONE);
		}

		
		//设置用户姓名
		
		if (UserManager.getInstance().getUser().uId.equals(answer.uId)) {
		    // Own answers show a fixed label in blue instead of uName, and the rank style from
		    // starType gets the same color as the name.
		    viewHolder.userNameView.setText("我");
			viewHolder.userNameView.setTextColor(context.getResources().getColor(R.color.blue));
			
			// 设置等级
			TalentMedalHelper.applyRankStyle(viewHolder.userNameView, answer.starType, context.getResources().getColor(R.color.blue));
			 
		} else {
		    viewHolder.userNameView.setText(String.valueOf(answer.uName));
			viewHolder.userNameView.setTextColor(context.getResources().getColor(R.color.gray_user_name));
			TalentMedalHelper.applyRankStyle(viewHolder.userNameView, answer.starType, context.getResources().getColor(R.color.gray_user_name));
		}
		//設置用戶頭像
		if (answer.uId.equals(UserManager.getInstance().getUser().uId)) {
		    // Own answers load the avatar from the current user's upicUrl rather than the URL
		    // stored on the answer.
		    ImageDisplayHelper.display(UserManager.getInstance().getUser().upicUrl, viewHolder.avatarView, ImageLoaderHelper.getAvatarOptions());
		}
		else {
		    ImageDisplayHelper.display(answer.upicUrl, viewHolder.avatarView, ImageLoaderHelper.getAvatarOptions());
		}
		viewHolder.avatarView.setVisibility(View.VISIBLE);
        // The cast needs context to be an Activity; any other Context makes this line throw
        // ClassCastException.
        CommonUtils.showAvatar(answer.uId, (Activity)context, viewHolder.avatarView, true);
		
		//設定回答內容 --> 文字
		// Only an exactly empty string hides the text; null content counts as present.
		final boolean hasContent = !"".equals(answer.content);
		if (hasContent) {
		    viewHolder.contentContainer.setVisibility(View.VISIBLE);
		    viewHolder.contentView.setContent(answer.content);
		}
		
		else {
		    viewHolder.contentContainer.setVisibility(View.GONE);
		}
		
		//設置回答內容 --> 圖片	
		if (answer.localBitmap != null) {
		    
		    // A local bitmap takes precedence over imgUrl.
		    viewHolder.contentImageView.setVisibility(View.VISIBLE);
		    // The image width is the screen width less medium padding on both sides; e.g. a
		    // screenWidth of 1080 and padding of 24 give 1032.
		    float screenWidth = BaseActivity.screenWidth 
                    - context.getResources().getDimension(R.dimen.padding_medium) * 2;
		    ImageDisplayHelper.setScaledBitmap(viewHolder.contentImageView, answer.localBitmap, screenWidth);
		    
		} else if (TextUtils.isEmpty(answer.imgUrl)) {
		    
		    viewHolder.contentImageView.setVisibility(View.GONE);
		    
		} else {
		    
		    // Only the remote-image path sets a 1 dp top margin; the local-bitmap path keeps
		    // whatever margin the view already has.
		    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.contentImageView.getLayoutParams();
            layoutParams.setMargins(0, CommonUtils.dpToPx(1), 0, 0);
            viewHolder.contentImageView.setLayoutParams(layoutParams);
            
		    viewHolder.contentImageView.setVisibility(View.VISIBLE);
		    
		    float screenWidth = BaseActivity.screenWidth 
	                - context.getResources().getDimension(R.dimen.padding_medium) * 2;
		    ImageDisplayHelper.displayRounded(answer.imgUrl, ImageDisplayHelper.defaultMode, viewHolder.contentImageView, screenWidth);
		}
		
		if (!TextUtils.isEmpty(answer.imgUrl)) {
		    // Image clicks are wired only when imgUrl is non-empty, even when a local bitmap is
		    // the image shown.
		    viewHolder.contentImageView.setOnClickListener(new ImageClickListener(this, answer.imgUrl));
		    
		} else {
		    viewHolder.contentImageView.setOnClickListener(null);
		    // setOnClickListener, even with null, marks a view clickable, so clickable is turned
		    // off afterwards.
		    viewHolder.contentImageView.setClickable(false);
		}
		
		//長按回答內容
        viewHolder.contentContainer.setOnLongClickListener(new ContentLongClickListener(this, answer));
        
		// Only state 1 opens comments. States 2 and 3 send row clicks to the error and retry
		// handlers. A recycled row drops the listeners of the answer it showed before.
		convertView.setOnClickListener(null);
		viewHolder.commentLayout.setOnClickListener(null);
		switch (item.state) {
			// A sending answer shows the sending notice where the time goes and gets no click
			// listener, since both listeners were cleared above.
			case 0:				// 正在发送的回答
			    viewHolder.errorLayout.setVisibility(View.GONE);
			    String answerType = context.getString(R.string.text_answer_answer);
	            String notificationText = context.getString(R.string.text_notification_sending, answerType);
	            viewHolder.timeView.setText(notificationText);
	            viewHolder.timeView.setVisibility(View.VISIBLE);
			    break;
			case 1:				// 已经成功的回答
			    viewHolder.errorLayout.setVisibility(View.GONE);
	            viewHolder.timeView.setText(item.answer.submitTimeString);
				viewHolder.timeView.setVisibility(View.VISIBLE);
		        viewHolder.commentLayout.setOnClickListener(new CommentClickListener(this, item, positionInList));
		        convertView.setOnClickListener(new ItemClickListener(this, item, positionInList));
		        break;
			case 2:				// 发送失败的回答
			    // A failed row hides the time and shows the error layout instead.
			    viewHolder.timeView.setVisibility(View.GONE);
			    viewHolder.errorLayout.setVisibility(View.VISIBLE);
			    convertView.setOnClickListener(new ErrorClickListener(this, item));
				break;
			case 3:				// 需要修改后重新提交的回答
			    convertView.setOnClickListener(new RetryClickListener(this, item));
	            // item.hint holds the refusal text set by AnswerStateListener.onRefused.
	            viewHolder.timeView.setText(item.hint);
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.errorLayout.setVisibility(View.GONE);
				break;
			// Any other state leaves time and error visibility as the recycled row had them.
			default:
				break;
		}
		
		// 优秀或采纳
		final boolean hasAdopt = item.answer.isAdopted;
		// Shown first and hidden again when not adopted, so every bind ends with a definite
		// visibility.
		viewHolder.goodAndAdoptLayout.setVisibility(View.VISIBLE);
		if (hasAdopt) {
			Drawable adoptDrawable = context.getResources().getDrawable(R.drawable.image_answer_adopt);
			viewHolder.goodAndAdoptLayout.setBackgroundDrawable(adoptDrawable);
			viewHolder.goodAndAdoptView.setText(Html.fromHtml(context.getString(R.string.text_answer_adopted)));
		}
		else {
		    viewHolder.goodAndAdoptLayout.setVisibility(View.GONE);
		}
		/**
		 *	采纳
		 */
		
		if (!canAdopt) {							// 问题设置的采纳状态
			// canAdopt is false as soon as any listed answer is adopted, so the adopt buttons
			// disappear from all rows together.
			viewHolder.adoptLayout.setVisibility(View.GONE);
		} else {				
			viewHolder.adoptLayout.setVisibility(View.VISIBLE);
			// The binding gets the answer and an AdoptCallback tied to this adapter.
			ListenerRegistry.bindAdoptButton(viewHolder.adoptLayout, answer, new AdoptCallback(this, answer));
		} 
		
		/**
		 *	长按操作
		 */

		
		if (!answer.isMyAnswer()) {
		    // Long-press handling differs by ownership as reported by isMyAnswer, and each
		    // listener captures the row view.
		    convertView.setOnLongClickListener(new OtherAnswerLongClickListener(this, answer, convertView));
		} 
		
		else {
		    convertView.setOnLongClickListener(new MyAnswerLongClickListener(this, answer, convertView));
		}
		
		/* 只有提问者和回答者能播放语音 */
		// Needs setQuestion first, because question.uId is read on every bind.
		final boolean hasAuth = UserManager.getInstance().getUser().uId.equals(answer.uId) 
                || UserManager.getInstance().getUser().uId.equals(question.uId);
		
		// Audio may be played by the author of the answer or by the author of the question.
		if (hasAuth) {
            viewHolder.noPlayHintView.setVisibility(View.GONE);
		    // A server voiceUrl takes precedence over localAudioUrl; the local path uses
		    // voiceSeconds when voice exists and length 0 otherwise.
		    if (answer.voice != null && answer.voice.voiceUrl != null) {
		        viewHolder.audioPlayView.setVisibility(View.VISIBLE);
                viewHolder.audioPlayView.setPlaySource(answer.voice.voiceUrl);
                viewHolder.audioPlayView.setPlayLength(answer.voice.voiceSeconds);
                viewHolder.audioPlayView.setPlayManager(audioPlayerPool.getPlayManager(answer.voice.voiceUrl));
            }
		    else if (answer.localAudioUrl != null) {
		        viewHolder.audioPlayView.setVisibility(View.VISIBLE);
		        viewHolder.audioPlayView.setPlaySource(answer.localAudioUrl);
		        viewHolder.audioPlayView.setPlayLength(answer.voice != null ? answer.voice.voiceSeconds : 0);
		        viewHolder.audioPlayView.setPlayManager(audioPlayerPool.getPlayManager(answer.localAudioUrl));
		    }
		    else {
		        viewHolder.audioPlayView.setVisibility(View.GONE);
		    }
		} 
		
		else {
            // Other users never see the player; the hint appears only when some audio exists, so
            // voice null with localAudioUrl null gives no hint.
            viewHolder.audioPlayView.setVisibility(View.GONE);
            if ((answer.voice != null && answer.voice.voiceUrl != null) 
                    || answer.localAudioUrl != null) {
                viewHolder.noPlayHintView.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.noPlayHintView.setVisibility(View.GONE);
            }
        }
        
        // 根据采纳按钮是否显示调整点赞按钮的背景
        if (viewHolder.adoptLayout.getVisibility() == View.GONE) {
            viewHolder.supportLayout.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.selector_item_answer_left_bottom_background));
        }
        else {
            viewHolder.supportLayout.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.selector_item_answer_middle_bottom_background));
        }

		return convertView;
	}
	
	/**
	 * <p>切换为提问者查看自己问题的回答列表模式
	 */
	public void enableMyQuestionMode(boolean isTeacher) {
		// The mode only ever turns on; notifyDataSetChanged then recomputes canAdopt, which
		// becomes true when no answer is adopted yet.
		this.isMyQuestion = true;
		notifyDataSetChanged();
	}
	
	/** 
	 *  增加answer
	 */
	public void addAnswerToTop(Answer answer, int requestCode) {
		
		// Needed when the no-argument constructor left items null.
		if (items == null) {
			items = new ArrayList<AnswerItem>();
		}
		
		AnswerItem item = new AnswerItem(answer);
		// State 0 marks the answer as sending; AnswerStateListener later moves it to 1, 2 or 3 by
		// matching its content.
		item.state = 0;
		
		items.add(0, item);

		notifyDataSetChanged();
	}
	
	/**
	 * 打开回答的评论页面
	 */
	static void openCommentChat(AnswerListAdapter adapter, Answer answer, boolean fromCommentButton, int position) {
		// Without a connection only a toast appears and no screen opens.
		if (!NetworkRequests.isConnected()) {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT).show();
		} else {
			Analytics.onEvent(adapter.context, "1307", "");
			// The extras carry the mode flags, the ids, the back-button text and the row position;
			// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
			Intent intent = new Intent(adapter.context, CommentChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("KEY_IS_MY_QUESTION", adapter.isMyQuestion);
			bundle.putBoolean("CAN_ADOPT", adapter.canAdopt);
			bundle.putInt("KEY_ANSWER_ID", answer.aId);
			bundle.putString("KEY_QUESTION_ID", answer.qId);
			if (adapter.isMyQuestion) {
				bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", adapter.context.getString(R.string.text_answer_title_self));
			} else {
				bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", adapter.context.getString(R.string.text_answer_title_back));
			}
			bundle.putInt("answer_position", position);
			bundle.putBoolean("KEY_FORM_ANSWER_ACTIVITY", true);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
			// The slide transition needs an Activity, so other contexts skip it.
			if (adapter.context instanceof Activity) {
				CommonUtils.slideFromLeft((Activity) adapter.context);
			}
		}
	}
	
	/**
	 * 加载更多，最多添加前5条
	 */
	public void appendAnswers(List<Answer> answers) {
		
		if (answers != null) {
			
			// At most the first 5 answers are taken; e.g. 7 given gives a count of 5, and if one
			// of those matches pinnedAnswer only 4 rows are added.
			final int count = answers.size() > 5 ? 5 : answers.size();
			
			for (int i=0; i<count; i++) {
			    if (pinnedAnswer!=null && answers.get(i).isSameAnswer(pinnedAnswer)) {
			        continue;
			    }
				items.add(new AnswerItem(answers.get(i)));
			}
			
			// Null answers change nothing and cause no redraw.
			notifyDataSetChanged();
		}	
	
	}
	
	/**
     * 初始化答案列表
     */
    public void initAnswers(List<Answer> topAnswers, List<Answer>answers, boolean hasSentAnswer) {
        
        boolean hasTopAnswers = (topAnswers!=null && topAnswers.size()>0);
        
        // 置顶回答
        if (!hasSentAnswer && topAnswers != null && hasTopAnswers) {
            pinnedAnswer = topAnswers.get(0);
            items.add(new AnswerItem(topAnswers.get(0)));
        }
        
        // 普通回答
        if (answers != null && answers.size()>5) {
            // hasMore is true only for more than 5 answers, e.g. 6 gives true and exactly 5 gives
            // false, matching the 5-row cap in appendAnswers.
            setHasMore(true);
        }
        else {
            setHasMore(false);
        }
        
        appendAnswers(answers);
    }
	
	/**
	 * 保存并清空列表数据
	 */
	public void saveAndClearItems(boolean hasSentAnswer) {
		
		// The saved list is refilled with the same AnswerItem objects, not copies, and items is
		// cleared without a redraw.
		if (savedItems == null) {
			savedItems = new ArrayList<AnswerItem>();
		} else {
			savedItems.clear();
		}
		
		for (AnswerItem item : items) {
			savedItems.add(item);
		}
		
		items.clear();
	}
	
	/**
	 * 取消监听事件
	 */
	public void unregisterListeners() {
		// Removes the two listeners the constructor registered and also clears the NetworkMonitor
		// listener, whoever set it.
		ListenerRegistry.unregister(answerUpdateListener);
		ListenerRegistry.unregister(answerStateListener);
		
		NetworkMonitor.getInstance();
		NetworkMonitor.setListener(null);
	}

	@Override
	public void notifyDataSetChanged() {
		
		// canAdopt is recomputed before the callback and the redraw, so listCallback and getView
		// see the value for the current items.
		updateCanAdopt();

		// listCallback receives the live items list itself.
		if (listCallback != null) {
			listCallback.onItemsChanged(items);
		}
		
		super.notifyDataSetChanged();
	}
	
	/**
	 * <p>是否能采纳，当前对应的问题是自己的问题，且没有被采纳过
	 */
	private void updateCanAdopt() {
		
		// Example: in my-question mode with three answers where the second is adopted, the loop
		// stops at the second and canAdopt ends false.
		if (!isMyQuestion) {
			canAdopt = false;
		} else {
			
			canAdopt = true;
			
			for (AnswerItem item : items) {
				if (item.answer.isAdopted) {
					canAdopt = false;
					break;
				}
        	}
		}
	}
	
	public void resetTipState() {
		// Sets TipManager's state to 0; the adapter's own fields are untouched.
		TipManager.setState(0);
	}
}
