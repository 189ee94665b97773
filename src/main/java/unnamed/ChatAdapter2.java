/*
 * Feeds a list view with chat messages, drawing each Chat either as the current user's right-hand
 * bubble or as another user's left-hand bubble, with text, formula, image, audio and send-state
 * views. The constructor registers three listeners that change the shared chats list and call back
 * into this adapter, so unregisterObservers must be called when the screen goes away. The question
 * and answer set from outside decide who may copy formulas, long-press, play audio and see the
 * adoption badge. Row views are recycled through ChatItemViewHolder, so getView sets visibility
 * and listeners on each bind rather than relying on inflated defaults.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.Chat;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.recorder.AudioPlayView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 聊天适配器.
 */
public final class ChatAdapter2 extends BaseAdapter {

	/**
	 * Used for inflation, resources and strings; bindMessageBody casts it to Activity, so it must
	 * be an Activity.
	 */
	Context context = null;
	/**
	 * Kept by reference, not copied; ChatEventListener reads and changes these entries directly,
	 * finding them by send id.
	 */
	List<Chat> chats;

	/**
	 * 问题。 处理长按复制公式,问题详情。
	 */
	private Question question;
	/**
	 * When null, rows get no long-press action and canPlayVoice is false.
	 */
	Answer answer;

	/**
	 * One manager for the whole list; getView asks it for a player keyed by each row's audio URL.
	 */
	private AudioPlayManager audioPlayManager;

	/**
	 * The three listener references are kept so that unregisterObservers can remove the same
	 * objects the constructor registered.
	 */
	private AnswerListener chatObserver;
	private AnswerEventListener adoptObserver;
	private Observer eventObserver;

	public ChatAdapter2(final Context context, final List<Chat> chats) {

		this.context = context;
		this.chats = chats;

		audioPlayManager = new AudioPlayManager();
		
		chatObserver = new ChatEventListener(this); 
		ListenerRegistry.register(chatObserver );
		
		adoptObserver = new ChatAnswerEventListener(this);
		ListenerRegistry.register(adoptObserver );
		
        eventObserver = new ChatUpdateObserver(this);
        ChatNotifier.getInstance();
        ChatNotifier.register(eventObserver);
	}

	/**
     * 设置问题.
     */
	public final void setQuestion(final Question question) {
		this.question = question;
		notifyDataSetChanged();
	}

	/**
	 * 设置答案.
	 */
	public final void setAnswer(final Answer answer) {
		// There is no notifyDataSetChanged here, so rows already drawn keep their long-press and
		// audio choices until the next redraw, for example one caused by setQuestion or addChat.
		this.answer = answer;
	}

	@Override
	public final int getCount() {
		// The list must be non-null before the list view asks for a count; only addChat and
		// insertChat create a list when it is null.
		return chats.size();
	}

	@Override
	public final Object getItem(int pos) {
		return chats.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// The position doubles as the id, so ids shift when insertChat puts a chat ahead of
		// others.
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup container) {
        Chat chat = chats.get(pos);
        // A row is mine when the logged-in user's id equals the chat's user id; this picks the
        // right-hand layout and turns on the send-state handling at the end.
        boolean mine = UserManager.getInstance().getUser().uId.equals(chat.getUserId());
        ChatItemViewHolder holder;

        View resultView = convertView;
        // A new row is inflated only when there is none to recycle; the holder stores every child
        // view once, so later binds skip findViewById.
        if (resultView == null) {
            resultView = LayoutInflater.from(context).inflate(R.layout.item_chat_answer, null);
            holder = new ChatItemViewHolder();
            holder.relativeLayoutLeft= (RelativeLayout)resultView.findViewById(R.id.relativeLayout_item_chat_answer_left);
            holder.avatarLeft = (ImageView) resultView.findViewById(R.id.imageView_item_chat_avatar_left);
            holder.formulaContainerLeft = (LinearLayout) resultView
                    .findViewById(R.id.linearlayout_item_chat_answer_left_formula_container);
            holder.contentLeft = (FormulaView) resultView.findViewById(R.id.textView_item_chat_answer_left);
            holder.imageLeft = (ImageView) resultView.findViewById(R.id.imageView_item_chat_answer_left);
            holder.timeLeft = (TextView) resultView.findViewById(R.id.textView_item_chat_time_left);
            holder.userNameLeft = (TextView) resultView.findViewById(R.id.textView_item_chat_user_name);
            holder.toWhomLeft = (TextView) resultView.findViewById(R.id.textView_item_chat_answer_to_whom_left);
            holder.audioRelativeLeft = (RelativeLayout)resultView.findViewById(R.id.relativeLayout_item_chat_answer_audio_left);
            holder.audioContentLeft = (LinearLayout)resultView.findViewById(R.id.linearLayout_item_chat_audio_content_left);
            holder.audioAvatarLeft = (ImageView)resultView.findViewById(R.id.imageView_item_chat_audio_avatar_left);
            holder.audioUserNameLeft = (TextView) resultView.findViewById(R.id.textView_item_chat_audio_user_name);
            holder.audioTimeLeft = (TextView) resultView.findViewById(R.id.textView_item_chat_audio_time_left);
            holder.audioPlayViewLeft = (AudioPlayView) resultView.findViewById(R.id.audioPlayView_item_chat_left);
            holder.noPlayLeft = (TextView) resultView.findViewById(R.id.textView_no_play_item_chat_left);

            holder.relativeLayoutRight= (RelativeLayout)resultView.findViewById(R.id.relativeLayout_item_chat_answer_right);
            holder.formulaContainerRight = (LinearLayout) resultView
                    .findViewById(R.id.linearlayout_item_chat_answer_right_formula_container);
            holder.contentRight = (FormulaView) resultView.findViewById(R.id.textView_item_chat_answer_right);
            holder.contentLinearLeft = (LinearLayout)resultView.findViewById(R.id.linearLayout_item_chat_content_left);
            holder.imageRight = (ImageView) resultView.findViewById(R.id.imageView_item_chat_answer_right);
            holder.timeRight = (TextView) resultView.findViewById(R.id.textView_item_chat_time_right);
            holder.toWhomRight = (TextView) resultView.findViewById(R.id.textView_item_chat_answer_to_whom_right);
            holder.errorImage = (ImageView) resultView.findViewById(R.id.imageView_chat_item_error);
            holder.contentLinearRight = (LinearLayout)resultView.findViewById(R.id.linearLayout_item_chat_content_right);
            holder.audioContentRightRelative = (ViewGroup)resultView.findViewById(R.id.relativeLayout_item_chat_audio_content_right);
            holder.audioContentRightLinear = (ViewGroup)resultView.findViewById(R.id.linearLayout_item_chat_audio_content_right);
            holder.audioTimeRight = (TextView) resultView.findViewById(R.id.textView_item_chat_audio_time_right);
            holder.audioPlayViewRight = (AudioPlayView) resultView.findViewById(R.id.audioPlayView_item_chat_right);
            holder.audioErrorImage = (ImageView) resultView.findViewById(R.id.imageView_chat_item_audio_error);
            holder.noPlayRight = (TextView) resultView.findViewById(R.id.textView_no_play_item_chat_right);

            holder.adoptImage = (ImageView) resultView.findViewById(R.id.imageView_item_chat_good_adopt);

            resultView.setTag(holder);

            // Both players get the gray loading image once, at creation, and recycled rows keep
            // it.
            holder.audioPlayViewLeft.setLoadingImage(R.drawable.image_record_loaing_gray);
            holder.audioPlayViewRight.setLoadingImage(R.drawable.image_record_loaing_gray);

            resultView.setTag(holder);
        } else {
            holder = (ChatItemViewHolder) resultView.getTag();
        }

        // Only one side is shown per row. A message with neither text nor image hides its bubble,
        // and any audio is handled separately further down.
        if(mine){
            holder.relativeLayoutLeft.setVisibility(View.GONE);
            if(TextUtils.isEmpty(chat.getContent())&&TextUtils.isEmpty(chat.getImageUrl())){
                holder.relativeLayoutRight.setVisibility(View.GONE);
            }else{
                // The right side passes a null avatar, since the holder has no avatar view for the
                // user's own bubbles.
                holder.relativeLayoutRight.setVisibility(View.VISIBLE);
                //加载右边文字图片列表信息
                bindMessageBody(null, holder.contentRight, holder.imageRight, holder.toWhomRight, chat);
                //加载气泡
                applyBubble(holder.contentLinearRight,chat,mine);
            }

        }else{
            holder.relativeLayoutRight.setVisibility(View.GONE);
            //若无左边文字图片
            if(TextUtils.isEmpty(chat.getContent())&&TextUtils.isEmpty(chat.getImageUrl())){
                holder.relativeLayoutLeft.setVisibility(View.GONE);
            }else{
                //加载左边文字图片列表信息
                holder.relativeLayoutLeft.setVisibility(View.VISIBLE);
                // Name and time are filled only on the left; own messages get their time in
                // timeRight from the send-state switch at the end.
                holder.userNameLeft.setVisibility(View.VISIBLE);
                holder.userNameLeft.setText(chat.getUserName());
                holder.timeLeft.setText(chat.getSubTimeString());
                bindMessageBody(holder.avatarLeft, holder.contentLeft, holder.imageLeft, holder.toWhomLeft, chat);
                //加载气泡
                applyBubble(holder.contentLinearLeft, chat, mine);
            }
        }


        // 公式长按复制.
        if (question != null
                && (mine || question.uId.equals(UserManager.getInstance().getUser().uId))
                ) {
            // Copying is allowed when the row is mine or the current user asked the question; a
            // fresh listener is created on every bind.
            holder.formulaContainerLeft.setOnLongClickListener(new ChatFormulaLeftLongClickListener(this));

            holder.formulaContainerRight.setOnLongClickListener(new ChatFormulaRightLongClickListener(this));
        } else {
            // A recycled row may still carry another row's copy listeners.
            holder.formulaContainerLeft.setOnLongClickListener(null);
            holder.formulaContainerRight.setOnLongClickListener(null);
        }

        // 加载精选标签
        if (chat.isAnswer() && question != null
                && !UserManager.getInstance().getUser().uId.equals(question.uId)) {
            // The badge is considered only for answer rows when a question is set and the current
            // user is not its asker, and even then it stays visible only once the answer is
            // adopted; in every other case the view is GONE.
            holder.adoptImage.setVisibility(View.VISIBLE);
            if (chat.getAnswer().isAdopted) {
                holder.adoptImage.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.image_item_chat_adopted));
            }else{
                holder.adoptImage.setVisibility(View.GONE);
            }
        }else{
            holder.adoptImage.setVisibility(View.GONE);
        }

        // Picks the image view on the row's side. This block runs after bindMessageBody and
        // overrides the visibility and click listener it set.
        ImageView image;
        if(mine){
            image =holder.imageRight;
        }else{
            image =holder.imageLeft;
        }
        image.setVisibility(View.VISIBLE);
        // Largest image side in pixels: the screen width minus twice the medium padding, e.g. a
        // 1080-pixel screen with a 24-pixel padding gives 1080 - 48 = 1032.
        float imageMaxSize =  BaseActivity.screenWidth
                - context.getResources().getDimension(R.dimen.padding_medium) * 2;

        // A local bitmap wins over the URL, so a picture that is still being sent shows from
        // memory with its click listener cleared; only a remote image gets an ImageClickListener
        // carrying its URL.
        if(chat.getLocalBitmap()!=null){
            ImageDisplayHelper.setScaledBitmap(image, chat.getLocalBitmap(), imageMaxSize);
            image.setOnClickListener(null);
        }else if(!TextUtils.isEmpty(chat.getImageUrl())){
            ImageDisplayHelper.displayRounded(chat.getImageUrl(), ImageDisplayHelper.defaultMode, image, imageMaxSize);

            image.setOnClickListener(new ImageClickListener(this, chat.getImageUrl()));
        }else{
            // With neither a bitmap nor a URL, the image stays GONE.
            image.setVisibility(View.GONE);
        }

        // Row long-press needs an answer. Another user's follow-up gets the reply action, and an
        // answer row whose answer was not written by the current user gets the formula listener.
        // Every other case turns long-click off, so a recycled row loses its old action.
        if(answer!=null){
            if(chat.isPureChat() && !chat.getUserId().equals(UserManager.getInstance().getUser().uId)){
                //是跟帖,并且不是自己的跟帖,才可以长按.
                resultView.setOnLongClickListener(new ChatReplyLongClickListener(this,
                        chat, resultView));
            }else if(chat.isAnswer() && !answer.uId.equals(UserManager.getInstance().getUser().uId)){
                //是答案，并且不是自己的答案，才可以长按
                resultView.setOnLongClickListener(new ChatFormulaLeftLongClickListener(this
                        ));
            }else{
                resultView.setLongClickable(false);///屏蔽长按事件的出现
            }
        }else{
            resultView.setLongClickable(false);///屏蔽长按事件的出现
        }
        //加载语音
        if(TextUtils.isEmpty(chat.getAudioUrl())&&TextUtils.isEmpty(chat.getLocalAudioUrl())){
            holder.audioRelativeLeft.setVisibility(View.GONE);
            holder.audioContentRightRelative.setVisibility(View.GONE);
        }else if(mine){
            holder.audioRelativeLeft.setVisibility(View.GONE);
            holder.audioContentRightRelative.setVisibility(View.VISIBLE);
            // Playback is offered only when canPlayVoice holds. Everyone else sees the no-play text
            // instead of the player.
            if(canPlayVoice()){
                holder.noPlayRight.setVisibility(View.GONE);
                holder.audioPlayViewRight.setVisibility(View.VISIBLE);
                holder.audioPlayViewRight.setStyle(BubbleStyleManager.getInstance().getAudioStyle(chat.getBubbleId(),1));
                holder.audioPlayViewRight.setPlayLength(chat.getAudioLength());
                // Falls back to the local recording path while no remote URL exists, e.g. right
                // after recording.
                String audioUrl = TextUtils.isEmpty(chat.getAudioUrl()) ? chat.getLocalAudioUrl() : chat.getAudioUrl();
                holder.audioPlayViewRight.setPlaySource(audioUrl);
                // The player comes from the adapter's single AudioPlayManager and uses the remote
                // audio URL, or the local recording until it is uploaded.
                holder.audioPlayViewRight.setPlayManager(audioPlayManager.getPlayManager(audioUrl));
            }else{
                holder.noPlayRight.setVisibility(View.VISIBLE);
                holder.audioPlayViewRight.setVisibility(View.GONE);
            }
            holder.audioTimeRight.setText(chat.getSubTimeString());
            // The audio container gets the same right-hand bubble as the text bubble, chosen by
            // bubble id.
            CommonUtils.setRightBubble(context,holder.audioContentRightLinear,chat.getBubbleId());
        }else{
            holder.audioRelativeLeft.setVisibility(View.VISIBLE);
            holder.audioContentRightRelative.setVisibility(View.GONE);
            // Other users' audio plays only from the remote URL; a left row never uses the local
            // path.
            if(canPlayVoice()) {
                holder.noPlayLeft.setVisibility(View.GONE);
                holder.audioPlayViewLeft.setVisibility(View.VISIBLE);
                holder.audioPlayViewLeft.setStyle(BubbleStyleManager.getInstance().getAudioStyle(chat.getBubbleId(),0));
                holder.audioPlayViewLeft.setPlayLength(chat.getAudioLength());
                holder.audioPlayViewLeft.setPlaySource(chat.getAudioUrl());
                holder.audioPlayViewLeft.setPlayManager(audioPlayManager.getPlayManager(chat.getAudioUrl()));
            }else{
                holder.noPlayLeft.setVisibility(View.VISIBLE);
                holder.audioPlayViewLeft.setVisibility(View.GONE);
            }
            holder.audioTimeLeft.setText(chat.getSubTimeString());
            holder.audioUserNameLeft.setText(chat.getUserName());
            // The audio row has its own avatar, loaded here even when the text bubble is hidden.
            ImageDisplayHelper.display(chat.getAvataUrl(),holder.audioAvatarLeft);
            CommonUtils.setLeftBubble(context,holder.audioContentLeft,chat.getBubbleId());
        }
        // Only own messages show a send state; a state value other than the four cases leaves
        // these views as the recycled row had them.
        if (mine) {
            switch (chat.getState()) {
                // 发送中
                case 0 : {
                    holder.timeRight.setText(R.string.text_sending);
                    holder.errorImage.setVisibility(View.GONE);
                    holder.audioErrorImage.setVisibility(View.GONE);
                    // 正在发送的话不能重新获取编辑权.
                    holder.relativeLayoutRight.setClickable(false);
                    holder.audioContentRightRelative.setClickable(false);
                    break;
                }
                // 网络错误
                case 3 : {
                    // On a network error only the text bubble is tappable, to go back to editing,
                    // and the time line shows the message stored by ChatEventListener.onRefused.
                    holder.relativeLayoutRight.setOnClickListener(new ChatEditClickListener(
                            this, chat));
                    holder.audioContentRightRelative.setClickable(false);

                    holder.timeRight.setText(chat.getNoneNetWorkErrorMsg());
                    holder.errorImage.setVisibility(View.VISIBLE);
                    holder.audioErrorImage.setVisibility(View.VISIBLE);
                    break;
                }
                // 发送失败
                case 2 : {
                    holder.timeRight.setText(R.string.text_notification_error);
                    holder.audioTimeRight.setText(R.string.text_notification_error);
                    // One resend listener serves both the text and the audio bubble, so tapping
                    // either one retries the same chat.
                    ChatResendClickListener clickListener = new ChatResendClickListener(this,
                            chat);
                    holder.relativeLayoutRight.setOnClickListener(clickListener);
                    holder.audioContentRightRelative.setOnClickListener(clickListener);

                    holder.errorImage.setVisibility(View.VISIBLE);
                    holder.audioErrorImage.setVisibility(View.VISIBLE);
                    break;
                }
                // 发送成功
                case 1 : {
                    holder.timeRight.setText(chat.getSubTimeString());
                    holder.errorImage.setVisibility(View.GONE);
                    holder.audioErrorImage.setVisibility(View.GONE);
                    // Turning clickable off keeps a sent message from reacting to taps on a row
                    // that earlier failed and got a listener.
                    holder.relativeLayoutRight.setClickable(false);
                    holder.audioContentRightRelative.setClickable(false);
                    break;
                }
            }
        }

		return resultView;
	}


    /**
     * 设置气泡
     */
    private void applyBubble(View view,Chat chat,boolean mine){
        if(mine){
            CommonUtils.setRightBubble(context,view,chat.getBubbleId());
        }else{
            CommonUtils.setLeftBubble(context,view,chat.getBubbleId());
        }
    }


	private void bindMessageBody(final ImageView avatarView,
			final FormulaView contentView, final ImageView imageView,
			final TextView toWhomView, final Chat chat) {
		// Emptiness is judged on the plain-text form of the content, but the formula view is still
		// given the raw content.
		String content = CommonUtils.getPlainText(chat.getContent());
		if (TextUtils.isEmpty(content)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setContent(chat.getContent());
		}

		// The avatar loads only for left rows that have a URL; own rows pass null for avatarView.
		if (avatarView != null && !TextUtils.isEmpty(chat.getAvataUrl())) {
			ImageDisplayHelper.display(chat.getAvataUrl(), avatarView);
		}

		// This runs even when avatarView is null, which is always the case for own rows.
		CommonUtils.bindAvatarClick(chat.getUserId(), (Activity) context,
                avatarView, true);

		// Visibility and the image click listener are set here from the URL alone; getView then
		// overrides both for the row's side.
		if (TextUtils.isEmpty(chat.getImageUrl())) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new ImageClickListener(this, chat.getImageUrl()));
		}

		if (TextUtils.isEmpty(chat.getRecUserName())) {
			toWhomView.setVisibility(View.GONE);
		} else {
			// Inserts the recipient's name into the reply-to format string; the view is hidden
			// when the chat has no recipient name.
			toWhomView.setText(context.getString(
					R.string.text_comment_to_sb, chat.getRecUserName()));
			toWhomView.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 在列表末尾追加一条聊天.
	 */
	public final void addChat(final Chat chat) {
		// Creates a list on first use when none was given.
		if (chats == null) {
			chats = new ArrayList<Chat>();
		}
		if (!chats.add(chat)) {
			chats.add(chat);
		}
		notifyDataSetChanged();
	}

	/**
	 * insert the chat at the given position unless it is already in the list
	 */

	public final void insertChat(int position, final Chat chat) {
		if (chats == null) {
			chats = new ArrayList<Chat>();
		}

		// A position past the end becomes an append: with 3 chats, position 7 becomes 3. A
		// negative position is not clamped, and List.add rejects it with
		// IndexOutOfBoundsException.
		if (chats.size() < position) {
			position = chats.size();
		}
		// Duplicates are found with contains, that is with Chat.equals, and the list is redrawn
		// even when nothing was inserted.
		if (!chats.contains(chat)) {
			chats.add(position, chat);
		}

		notifyDataSetChanged();
	}

    /**
     * Undoes the three registrations made in the constructor, using the same listener objects.
     */
    public final void unregisterObservers(){
        ListenerRegistry.unregister(chatObserver);
        ListenerRegistry.unregister(adoptObserver);
        ChatNotifier.getInstance();
        ChatNotifier.unregister(eventObserver);
    }

    /**
     * 是否能进行语音聊天
     */
    private boolean canPlayVoice(){
        // True only when both answer and question are set and the current user wrote the answer or
        // asked the question; e.g. with the answer by A and the question by B, user C sees the
        // no-play text.
        return answer!=null&&question!=null&&(UserManager.getInstance().getUser().uId.equals(answer.uId)||UserManager.getInstance().getUser().uId.equals(question.uId));
    }
}
